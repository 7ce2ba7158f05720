/*
 * Robolectric tests that drive WxpActivity through its camera screen. The JpegCamera shadow makes
 * Camera.open fail for ids that have no camera info and rejects unsupported parameters, as a real
 * device does. Its takePicture hands back a generated JPEG. setUp registers two cameras mounted at
 * 90 degrees, encodes a 40x30 frame as the picture and starts the activity. Each test then fires
 * the surface callbacks to open a camera, clicks buttons, and checks the preview state, which
 * buttons are visible, the saved file and the activity result.
 */
package io.dcloud.uniplugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.Camera;
import android.os.Environment;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import uni.dcloud.io.uniplugin_module.R;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = WxpActivityTest.JpegCamera.class)
public class WxpActivityTest {

    /** 相机拍下的是测试生成的 JPEG (ShadowCamera 只给空数组) */
    @Implements(Camera.class)
    public static class JpegCamera extends ShadowCamera {
        /**
         * Shared by every shadowed camera; setUp fills it before the activity starts, so the first
         * picture already has real bytes.
         */
        static byte[] jpeg;
        @RealObject
        private Camera camera;

        // 没有这个摄像头 (或被占用) 时, 真机的 Camera.open 抛 RuntimeException
        @Implementation
        protected static Camera open(int cameraId) {
            // Only ids below the count of registered camera infos exist, so when only id 0 is
            // registered, opening id 1 throws, as in missingFrontCameraKeepsScreenUsable.
            if (cameraId >= Camera.getNumberOfCameras()) {
                throw new RuntimeException("Fail to connect to camera service");
            }
            Camera camera = ShadowCamera.open(cameraId);
            // Gives the opened camera a picture size before the activity configures it.
            camera.getParameters().setPictureSize(640, 480);
            return camera;
        }

        // 真机不接受不支持的照片尺寸和对焦模式
        @Implementation
        protected void setParameters(Camera.Parameters params) {
            // Either check failing throws, so a test passes only if the activity picks its picture
            // size and focus mode from the supported lists.
            if (!params.getSupportedPictureSizes().contains(params.getPictureSize())
                    || !params.getSupportedFocusModes().contains(params.getFocusMode())) {
                throw new RuntimeException("setParameters failed");
            }
            super.setParameters(params);
        }

        @Implementation
        protected void takePicture(Camera.ShutterCallback shutter, Camera.PictureCallback raw,
                                   Camera.PictureCallback jpegCallback) {
            // Delivers the JPEG at once and ignores the shutter and raw callbacks, so the
            // activity's save path gets bytes it can decode.
            jpegCallback.onPictureTaken(jpeg, camera);
        }
    }

    /**
     * Width and height differ so a 90-degree turn shows up as swapped dimensions in
     * saveHandsBackUprightJpegPath.
     */
    private static final int FRAME_WIDTH = 40;
    private static final int FRAME_HEIGHT = 30;

    private ActivityController<WxpActivity> controller;
    private WxpActivity activity;

    @Before
    public void setUp() {
        // facing equals the id, so id 0 is CAMERA_FACING_BACK and id 1 is CAMERA_FACING_FRONT,
        // both mounted at 90 degrees.
        for (int id = 0; id < 2; id++) {
            Camera.CameraInfo info = new Camera.CameraInfo();
            info.facing = id;
            info.orientation = 90;
            ShadowCamera.addCameraInfo(id, info);
        }
        // A blank bitmap compressed to JPEG gives takePicture valid image data with known
        // dimensions.
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        Bitmap.createBitmap(FRAME_WIDTH, FRAME_HEIGHT, Bitmap.Config.ARGB_8888)
                .compress(Bitmap.CompressFormat.JPEG, 90, out);
        JpegCamera.jpeg = out.toByteArray();
        // setup() takes the activity through create, start and resume; the permission request made
        // on the way is checked in opensBackCameraPreview.
        controller = Robolectric.buildActivity(WxpActivity.class).setup();
        activity = controller.get();
    }

    // 显示器创建预览 surface, 返回相机
    private Camera createSurface() {
        // The fake surface holder never creates a surface by itself. Calling surfaceCreated on
        // each registered callback is what makes the activity open a camera, and the private
        // mCamera field is read back, null if opening failed.
        SurfaceView view = activity.findViewById(R.id.surfaceView);
        for (SurfaceHolder.Callback callback : shadowOf(view).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceCreated(view.getHolder());
        }
        return ReflectionHelpers.getField(activity, "mCamera");
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
    }

    private boolean shown(int id) {
        return activity.findViewById(id).getVisibility() == View.VISIBLE;
    }

    private void assertCameraButtons() {
        assertTrue(shown(R.id.btn_take_photo) && shown(R.id.btn_back_step) && shown(R.id.btn_switch_camera));
        assertFalse(shown(R.id.cancle_save_button) || shown(R.id.save_button));
    }

    private void assertConfirmButtons() {
        assertFalse(shown(R.id.btn_take_photo) || shown(R.id.btn_back_step) || shown(R.id.btn_switch_camera));
        assertTrue(shown(R.id.cancle_save_button) && shown(R.id.save_button));
    }

    // 后置摄像头: 对焦成功后拍照
    private Camera takeBackPhoto() {
        Camera camera = createSurface();
        click(R.id.btn_take_photo);
        // A successful focus is what triggers the back camera's picture; the front camera skips
        // focusing.
        shadowOf(camera).invokeAutoFocusCallback(true, camera);
        return camera;
    }

    @Test
    public void opensBackCameraPreview() {
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        // Request code 0 is the code fed back to onRequestPermissionsResult in
        // permissionRebuildsScreenOnResumeOnlyWhenGranted.
        assertEquals(0, request.requestCode);
        assertEquals(Arrays.asList(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE),
                Arrays.asList(request.requestedPermissions));
        Camera camera = createSurface();
        assertEquals(0, ShadowCamera.getLastOpenedCameraId());
        assertTrue(shadowOf(camera).isPreviewing());
        assertCameraButtons();
    }

    @Test
    public void backCameraTakesPhotoOnlyWhenFocused() {
        Camera camera = createSurface();
        click(R.id.btn_take_photo);
        assertTrue(shadowOf(camera).hasRequestedAutoFocus());
        // A failed focus takes no picture: preview keeps running and the camera buttons stay.
        shadowOf(camera).invokeAutoFocusCallback(false, camera);
        assertTrue(shadowOf(camera).isPreviewing());
        assertCameraButtons();

        click(R.id.btn_take_photo);
        shadowOf(camera).invokeAutoFocusCallback(true, camera);
        // After a successful focus the picture is taken, preview stops and only the cancel and
        // save buttons show.
        assertFalse(shadowOf(camera).isPreviewing());
        assertConfirmButtons();
    }

    @Test
    public void saveHandsBackUprightJpegPath() throws IOException {
        takeBackPhoto();
        click(R.id.save_button);
        // Saving must return RESULT_OK with the file path under DCIM/Camera in external storage,
        // then finish.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        String path = shadowOf(activity).getResultIntent().getStringExtra(WxpActivity.KEY_IMAGE_PATH);
        assertTrue(path, new File(path).getParent().endsWith("DCIM" + File.separator + "Camera"));
        byte[] saved = Files.readAllBytes(new File(path).toPath());
        // JPEG 以 FF D8 开头
        assertTrue(saved[0] == (byte) 0xff && saved[1] == (byte) 0xd8);
        Bitmap photo = BitmapFactory.decodeByteArray(saved, 0, saved.length);
        // 摄像头转了 90 度: 宽高互换
        assertEquals(FRAME_HEIGHT, photo.getWidth());
        assertEquals(FRAME_WIDTH, photo.getHeight());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void unwritableStorageReportsFailure() throws IOException {
        File dcim = new File(Environment.getExternalStorageDirectory(), "DCIM");
        // A plain file named Camera inside DCIM blocks the DCIM/Camera directory, so saving has to
        // fail with RESULT_FIRST_USER and no intent.
        assertTrue(dcim.mkdirs() && new File(dcim, "Camera").createNewFile());
        takeBackPhoto();
        click(R.id.save_button);
        assertEquals(Activity.RESULT_FIRST_USER, shadowOf(activity).getResultCode());
        assertNull(shadowOf(activity).getResultIntent());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void cancelRestartsPreview() {
        Camera camera = takeBackPhoto();
        // Cancel goes back to the camera buttons and restarts preview on the same camera rather
        // than opening a new one.
        click(R.id.cancle_save_button);
        assertCameraButtons();
        assertTrue(shadowOf(camera).isPreviewing());
    }

    @Test
    public void switchOpensFrontThenBackCamera() {
        Camera back = createSurface();
        click(R.id.btn_switch_camera);
        // Switching releases the back camera; the next surfaceCreated opens id 1.
        assertTrue(shadowOf(back).isReleased());
        Camera front = createSurface();
        assertEquals(1, ShadowCamera.getLastOpenedCameraId());
        // 前置摄像头不对焦, 直接拍照
        click(R.id.btn_take_photo);
        assertFalse(shadowOf(front).hasRequestedAutoFocus());
        assertConfirmButtons();

        click(R.id.cancle_save_button);
        // Switching again after cancel returns to camera 0.
        click(R.id.btn_switch_camera);
        createSurface();
        assertEquals(0, ShadowCamera.getLastOpenedCameraId());
    }

    @Test
    public void missingFrontCameraKeepsScreenUsable() {
        // Only a back camera is registered, so opening id 1 throws in JpegCamera and createSurface
        // returns null. Clicking take photo with no camera must not crash, and switching again
        // must reopen the back camera and preview.
        ShadowCamera.clearCameraInfo();
        ShadowCamera.addCameraInfo(0, new Camera.CameraInfo());
        createSurface();
        click(R.id.btn_switch_camera);
        assertNull(createSurface());
        click(R.id.btn_take_photo);
        click(R.id.btn_switch_camera);
        assertTrue(shadowOf(createSurface()).isPreviewing());
    }

    @Test
    public void backFinishesWithoutResult() {
        click(R.id.btn_back_step);
        assertTrue(activity.isFinishing());
        // Back finishes with RESULT_CANCELED and no result intent.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
        assertNull(shadowOf(activity).getResultIntent());
    }

    @Test
    public void permissionRebuildsScreenOnResumeOnlyWhenGranted() {
        String[] permissions = {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        View surface = activity.findViewById(R.id.surfaceView);
        // A denial shows a toast, and the next resume keeps the same SurfaceView.
        activity.onRequestPermissionsResult(0, permissions,
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        assertEquals("拒绝权限", ShadowToast.getTextOfLatestToast());
        controller.pause().resume();
        assertSame(surface, activity.findViewById(R.id.surfaceView));

        activity.onRequestPermissionsResult(0, permissions,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        // Once both permissions are granted, the next resume rebuilds the layout, so findViewById
        // returns a new SurfaceView.
        controller.pause().resume();
        assertNotSame(surface, activity.findViewById(R.id.surfaceView));
    }
}
