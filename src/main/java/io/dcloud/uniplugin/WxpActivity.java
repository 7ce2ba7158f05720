/*
 * Runs a full-screen camera screen that previews on a SurfaceView, takes one JPEG, lets the user
 * keep or discard it, and on keep writes it under DCIM/Camera and returns its path in the result
 * intent. onCreate asks for permission, wires the views and registers a surface callback. When the
 * surface exists, that callback opens the camera chosen by currentCameraType, and initCamera sets
 * focus and rotation and starts the preview. A shot stores its bytes in imageData and stops the
 * preview. isTakePhoto decides which buttons showOrHide shows and blocks a second shot. Switching
 * camera releases the current one and reruns onCreate so a fresh surface opens the other.
 */
package io.dcloud.uniplugin;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.hardware.Camera;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import uni.dcloud.io.uniplugin_module.R;

public class WxpActivity extends Activity implements View.OnClickListener {

    private Camera mCamera;
    private SurfaceHolder mSurfaceHolder;
    private SurfaceView mSurfaceView;
    private TextView mTextView;
    private RelativeLayout mRelativeLayoutPic,mRelativeLayoutConfirm;//底部三个按钮的布局
    private Button mButtonTakePhoto;//拍照按钮
    private Button mButtonTakeBack;//返回按钮
    private Button mButtonCancel, mButtonSave;
    private Button mButtonSwitch;//切换摄像头
    /**
     * BACK and FRONT are passed straight to Camera.open as camera ids, so they are device camera
     * indices, not a separate enum.
     */
    private static final int BACK = 0;//后置摄像头
    private static final int FRONT = 1;//前置摄像头
    private int currentCameraType = BACK;//当前打开摄像头标记
    /**
     * Set when a shot starts and cleared by cancel, camera switch or surface destruction;
     * showOrHide reads it to pick between capture buttons and keep/discard buttons.
     */
    private Boolean isTakePhoto = false;
    Camera.Parameters parameters;
    /**
     * Extra key under which savePhoto puts the absolute path of the saved JPEG in the RESULT_OK
     * intent.
     */
    public static final String KEY_IMAGE_PATH = "imagePath";
    //存储拍照图片的数据
    private byte[] imageData;
    /**
     * Only onRequestPermissionsResult sets this; if camera permission was already granted at start
     * no request is made and it stays false.
     */
    private Boolean hasPermission=false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // The request is asynchronous, so the surface may be created and Camera.open attempted
        // before the user answers; that failure is caught in surfaceCreated.
        requestPermission();
        initView();
        setOnClickListener();
        mSurfaceView.setFocusable(true);
        mSurfaceHolder = mSurfaceView.getHolder();
        mSurfaceView.setKeepScreenOn(true);
        //SurfaceView 窗口刷新缓冲
        mSurfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        mSurfaceHolder.addCallback(callback);
    }
    @Override
    protected void onResume() {
        super.onResume();
        Log.i("here=onResume","=========");
        // After a grant, rebuilding the layout gives a new SurfaceView whose surfaceCreated opens
        // the camera with permission; this also runs on every later resume while the flag is true.
        if(hasPermission){
            onCreate(null);
        }
    }

    @Override
    protected void onDestroy() {
        // This only drops the reference; the camera is stopped and released in surfaceDestroyed.
        if (mCamera != null) {
            mCamera = null;
        }
        super.onDestroy();
    }
    // 初始化控件
    private void initView() {
        mSurfaceView = findViewById(R.id.surfaceView);
        mTextView = findViewById(R.id.view_text_top);
        mRelativeLayoutPic =findViewById(R.id.layout_button_btn);
        mRelativeLayoutConfirm =findViewById(R.id.ll_confirm_layout);
        mButtonTakePhoto = findViewById(R.id.btn_take_photo);
        mButtonTakeBack = findViewById(R.id.btn_back_step);
        mButtonCancel = findViewById(R.id.cancle_save_button);
        mButtonSave = findViewById(R.id.save_button);
        mButtonSwitch = findViewById(R.id.btn_switch_camera);
    }
    /**
     * Request code 0 is the one onRequestPermissionsResult matches; storage is requested together
     * with camera but only camera is checked here.
     */
    private void requestPermission() {
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.CAMERA)
                != PackageManager.PERMISSION_GRANTED) {
                // 没有权限，申请权限。
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.CAMERA,Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    0);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 0:
                {
                    // Only the first result is read, which is CAMERA by the order of the requested
                    // array; the storage answer does not affect the flag.
                    if (grantResults.length > 0
                        && grantResults[0]
                        == PackageManager.PERMISSION_GRANTED) {
                        // 允许权限，有调用相机的权限。
                        hasPermission=true;
                    } else {
                        // 拒绝权限。
                        hasPermission=false;
                        Toast.makeText(this, "拒绝权限",
                                Toast.LENGTH_SHORT).show();
                    }
                }
            }
        }
    // 设置监听
    private void setOnClickListener() {
        mButtonTakePhoto.setOnClickListener(this);
        mButtonTakeBack.setOnClickListener(this);
        mButtonCancel.setOnClickListener(this);
        mButtonSave.setOnClickListener(this);
        mButtonSwitch.setOnClickListener(this);
    }
    @Override
    public void onClick(View v) {
        int i = v.getId();
        Log.i("id",""+i);
        if (i == R.id.btn_take_photo) {
            Log.i("拍照操作","==");
            // Blocks a second shot while one is pending or under review, and does nothing when the
            // camera failed to open.
            if (!isTakePhoto && mCamera != null) {
                takePhoto();
            }
        } else if (i == R.id.btn_back_step) {
            finish();
        } else if (i == R.id.save_button) {
            Log.i("保存图片","++++");
            // savePhoto calls finish in its finally block, so the screen closes whether or not the
            // write succeeded.
            savePhoto();//相当于finish()
        } else if (i == R.id.cancle_save_button) {
            Log.i("取消图片","11111111111111");
            // Cleared before cancleSavePhoto so its showOrHide call restores the capture buttons.
            isTakePhoto = false;
            cancleSavePhoto();
        } else if (i == R.id.btn_switch_camera) {
            isTakePhoto = false;
            if (currentCameraType == FRONT) {
                currentCameraType = BACK;
            } else {
                currentCameraType = FRONT;
            }
            // The open camera must be released before onCreate rebuilds the layout, because the
            // new surface reopens a camera and a device camera can be held by only one Camera
            // object.
            if (mCamera != null) {
                mCamera.stopPreview();
                mCamera.release();
                mCamera = null;
            }
            // Calling onCreate again replaces the content view; the new SurfaceView's
            // surfaceCreated then opens the camera id just toggled above.
            onCreate(null);

        }
    }
    //显示或关闭界面
    private void showOrHide() {
        if (isTakePhoto) {
            mButtonTakeBack.setVisibility(View.GONE);
            mButtonTakePhoto.setVisibility(View.GONE);
            mButtonSwitch.setVisibility(View.GONE);
            mButtonCancel.setVisibility(View.VISIBLE);
            mButtonSave.setVisibility(View.VISIBLE);
        } else {
            mButtonTakeBack.setVisibility(View.VISIBLE);
            mButtonTakePhoto.setVisibility(View.VISIBLE);
            mButtonSwitch.setVisibility(View.VISIBLE);
            mButtonCancel.setVisibility(View.GONE);
            mButtonSave.setVisibility(View.GONE);
        }
    }
    //拍照
    private void takePhoto() {
        // This local shadows the field of the same name set in initCamera.
        Camera.Parameters parameters = mCamera.getParameters();
        parameters.setPictureFormat(ImageFormat.JPEG);//照片格式 jpeg
        if (currentCameraType == BACK) {
            parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);//设置自动聚焦
        }
        // Size equality compares width and height, so 1920x1080 is used only if listed as
        // supported; otherwise the camera keeps its current picture size.
        if (parameters.getSupportedPictureSizes().contains(mCamera.new Size(1920, 1080))) {
            parameters.setPictureSize(1920, 1080);
        }
        mCamera.setParameters(parameters);
        Log.i("takePhoto","132123132");
        // The front camera shoots at once; the back camera shoots only after autofocus succeeds.
        if (currentCameraType == FRONT) {
            isTakePhoto = true;

            // Null shutter and raw callbacks mean only the JPEG callback receives data.
            mCamera.takePicture(null, null,
                    new Camera.PictureCallback() {
                        @SuppressWarnings("deprecation")
                        public void onPictureTaken(byte[] data, Camera camera) {
                            showOrHide();
                            imageData = data;
                            // Stopping the preview leaves the captured frame on screen while the
                            // user chooses to keep or discard it.
                            mCamera.stopPreview();//停止预览
                        }
                    });
        } else {

            mCamera.autoFocus(new Camera.AutoFocusCallback() {
                @Override
                public void onAutoFocus(boolean success, Camera camera) {
                    Log.i("takePhoto","success"+success);
                    // When focus fails no picture is taken and isTakePhoto stays false, so the
                    // user can press the button again.
                    if (success) {
                        isTakePhoto = true;
                        mCamera.takePicture(null, null,
                                new Camera.PictureCallback() {
                                    @SuppressWarnings("deprecation")
                                    public void onPictureTaken(byte[] data, Camera camera) {
                                        showOrHide();
                                        imageData = data;
                                        mCamera.stopPreview();
                                    }
                                });
                    }
                }
            });
        }
    }

    // 取消保存图片
    private void cancleSavePhoto() {
        showOrHide();
        // Restarts the preview that the picture callback stopped, returning to capture mode.
        mCamera.startPreview();
        imageData = null;
        isTakePhoto = false;
    }

    // 保存图片
    private void savePhoto() {
        // The file name is IMG_ plus the yyyyMMdd_HHmmss time, so two saves within the same second
        // use the same path and the second overwrites the first.
        String savePath = Environment.getExternalStorageDirectory().getPath() + File.separator
                + "DCIM" + File.separator + "Camera";
        File file = new File(savePath);
        if (!file.exists()) {
            //noinspection ResultOfMethodCallIgnored
            file.mkdirs();
        }
        SimpleDateFormat sDateFormat = new SimpleDateFormat("yyyyMMdd_HHmmss");
        String imagePath = file.getAbsolutePath() + File.separator + "IMG_"
                + sDateFormat.format(new Date()) + ".jpg";
        File imageFile = new File(imagePath);
        FileOutputStream fos = null;
        boolean written = false;
        try {
            fos = new FileOutputStream(imageFile);
            // A null imageData makes this write throw, which the catch turns into
            // RESULT_FIRST_USER.
            fos.write(imageData);
            written = true;
        } catch (Exception e) {
            // RESULT_FIRST_USER is the error result the caller receives, with no path extra.
            setResult(Activity.RESULT_FIRST_USER);
            e.printStackTrace();
        } finally {
             try {
                 if (fos != null) {
                        fos.close();
                 }
                 // The stream is closed before decoding so the whole JPEG is on disk; the decoded
                 // bitmap is rotated for the camera used and written back to the same path.
                 if (written) {
                        Bitmap bitmap=BitmapFactory.decodeFile(imagePath);
                        BitmapUtils.saveBitmap(BitmapUtils.setTakePicktrueOrientation(currentCameraType,bitmap),imagePath);
                            Intent intent=new Intent();
                            intent.putExtra(KEY_IMAGE_PATH,imagePath);
                            setResult(Activity.RESULT_OK,intent);
                    }
             } catch (IOException e){
               setResult(Activity.RESULT_FIRST_USER);
               e.printStackTrace();
             }
            // Runs in finally, so the activity always ends here with whichever result was last
            // set.
            finish();
        }

    }

    private SurfaceHolder.Callback callback = new SurfaceHolder.Callback() {

        @Override
        public void surfaceCreated(SurfaceHolder holder) {
            try {
                Log.e("TAG", "surfaceCreated");
                // currentCameraType is the camera id; if opening fails, for example without
                // permission, the error is logged and mCamera stays null, which onClick checks.
                mCamera = Camera.open(currentCameraType);
                mCamera.setPreviewDisplay(holder);
                initCamera();
            } catch (IOException | RuntimeException e) {
                e.printStackTrace();
                Log.e("TAG", "相机设置预览失败");
            }
        }


        @Override
        public void surfaceChanged(SurfaceHolder holder, int format,
                                   int width, int height) {
            // Reapplies parameters and restarts the preview whenever the surface size or format
            // changes.
            if (mCamera != null) {
                initCamera();
            }
        }

        @Override
        public void surfaceDestroyed(SurfaceHolder holder) {
            Log.i("surfaceDestroyed", "销毁");
            // Releasing here frees the device camera when the surface goes away; resetting
            // isTakePhoto means a reopened surface shows the capture buttons again.
            if (mCamera != null) {
                mCamera.stopPreview();
                mCamera.release();
                mCamera = null;
                isTakePhoto = false;
                System.gc();
            }

        }
    };
    /*
     ** 自定义开启相机
    */
    private void initCamera() {
        // Syncs the buttons with isTakePhoto each time the preview is set up.
        showOrHide();
        parameters = mCamera.getParameters();
        Log.i("相机设备",deviceWidth(this)+"::::"+deviceHeight(this));
        List<Camera.Size>
                list=  parameters.getSupportedPreviewSizes();
        for (Camera.Size size:list) {
            Log.i("相机设备",Math.min(size.width, size.height)+":"+Math.max(size.width, size.height));
        }
        //如果是后置且支持，就做自动聚焦，否则，不做。。
        if (currentCameraType == BACK && parameters.getSupportedFocusModes()
                .contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
            parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);//设置自动聚焦。
        }

        // Must run before setParameters because the fallback branch changes parameters rather than
        // the camera.
        setDispaly(parameters, mCamera);
        mCamera.setParameters(parameters);
        mCamera.startPreview();

    }
    /**
     * Screen size in pixels from the display metrics; here it is only logged alongside the preview
     * sizes.
     */
    public static int deviceWidth(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.widthPixels;
    }

    public static int deviceHeight(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.heightPixels;
    }
    private void setDispaly(Camera.Parameters parameters, Camera camera) {
        // The SDK string is parsed as a number; from FROYO on the preview itself is rotated 90
        // degrees, below it only the rotation parameter is set.
        if (Integer.parseInt(Build.VERSION.SDK) >= Build.VERSION_CODES.FROYO) {
            setDisplayOrientation(camera, 90);
        } else {
            parameters.setRotation(90);
        }
    }

    // 实现的图片的正确显示
    private void setDisplayOrientation(Camera camera, int angle) {
        Method setDisplayOrientationMethod;
        try {
            // getMethod throws when the method is absent rather than returning null; any failure
            // is logged and the preview stays unrotated.
            setDisplayOrientationMethod = camera.getClass().getMethod("setDisplayOrientation", int.class);
            if (setDisplayOrientationMethod != null) {
                setDisplayOrientationMethod.invoke(camera, angle);
            }
        } catch (Exception e) {
            Log.e("Came_e", "图像出错");
        }
    }
}
