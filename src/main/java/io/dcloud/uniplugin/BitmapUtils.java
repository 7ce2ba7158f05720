/*
 * Readies a captured photo for storage: setTakePicktrueOrientation turns the bitmap by the
 * camera's mounting angle so it stands upright, and saveBitmap then writes it as full-quality JPEG
 * to a path.
 */
package io.dcloud.uniplugin;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.hardware.Camera;

import java.io.FileOutputStream;
import java.io.IOException;

public class BitmapUtils {

    // 按摄像头的安装角度旋转照片, 使其摆正
    public static Bitmap setTakePicktrueOrientation(int cameraId, Bitmap bitmap) {
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(cameraId, info);
        Matrix matrix = new Matrix();
        // Rotation is by the mounting angle alone; with orientation 90 a 40x30 frame comes out
        // 30x40.
        matrix.postRotate(info.orientation);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    // 以 JPEG 格式写入 path, 覆盖原始照片
    public static void saveBitmap(Bitmap bitmap, String path) throws IOException {
        FileOutputStream fos = new FileOutputStream(path);
        try {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
        } finally {
            // Closing in finally releases the file even when compress throws.
            fos.close();
        }
    }
}
