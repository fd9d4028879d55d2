/*
 * Lets a caller get one image file from either the camera or a gallery pick, and reports the
 * outcome through SelectPhotoListener with a string result code. showSelect opens a two-option
 * dialog whose choice sets pickType. The permission check then either goes straight to pickOrPhoto
 * or asks the system for permissions. The host activity must forward onActivityResult and
 * onRequestPermissionsResult to this helper, because the camera, picker and permission results
 * arrive there. The activity and view are held through weak references that showSelect sets, so
 * showSelect must run first; most later steps re-check the activity and report their own error
 * code when it is gone.
 */
package com.rallabex.wmenggame.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.view.View;

import androidx.core.app.ActivityCompat;
import androidx.core.content.FileProvider;

import com.rallabex.wmenggame.ui.PermissionDescPop;
import com.rallabex.wmenggame.ui.PhotoAlbumDialog;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;

public class SelectPhotoHelper {

    public interface SelectPhotoListener {
        /**
         * @param code 结果码.200是ok，101是activity或view为空，102是activity或view为空,103是activity或view为空,104是activity为空,105是activity为空,106是activity为空,107是无效地址，108是压缩失败，109是权限回调时activity为空
         * @param file 成功情况下，为图片文件。其他为null
         */
        public void onSelect(String code, File file);
    }

    private SelectPhotoListener selectPhotoListener;
    private WeakReference<Activity> weakRef_act;
    private WeakReference<View> weakRef_view;
    /**
     * Created on the first showSelect and reused afterwards, so later calls show the dialog built
     * with the first activity; its click callback only writes pickType and starts the permission
     * check.
     */
    private PhotoAlbumDialog selectWayDialog;
    private int pickType;//0拍照1相册
    /**
     * Camera output target created in pickOrPhoto and read back in onActivityResult for
     * REQUEST_CAMERACODE, so it must survive between launching the camera and receiving the
     * result.
     */
    private File mTmpFile;
    private PermissionDescPop permissionDescPop;
    /**
     * Requested together in one system call; onRequestPermissionsResult matches the returned
     * results by permission name, not by position in this array.
     */
    private String[] permissions={Manifest.permission.CAMERA,Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.READ_EXTERNAL_STORAGE};
    /**
     * The host forwards all its results here, and these three values are what route them to the
     * camera, album or permission branch.
     */
    private final static int REQUEST_CAMERACODE = 11;
    private final static int REQUEST_ALBUMCODE = 12;
    private final static int REQUEST_PERMISSION_CODE = 13;

    public SelectPhotoHelper(SelectPhotoListener listener) {
        selectPhotoListener=listener;
    }

    /**
     * A null activity or view is reported as "101" and no dialog is shown. Each call replaces both
     * weak references, so the latest activity and view are the ones later steps use.
     */
    public void showSelect(Activity activity, View view) {
        if (activity==null||view==null){
            if (selectPhotoListener!=null){
                selectPhotoListener.onSelect("101",null);
            }
            return;
        }
        weakRef_act = new WeakReference(activity);
        weakRef_view = new WeakReference(view);
        if (selectWayDialog == null) {
            selectWayDialog = new PhotoAlbumDialog(weakRef_act.get());
            // Position 0 selects the camera and 1 the album; any other position is ignored without
            // a listener call.
            selectWayDialog.setOnClickPositionListener((text, position) -> {
                if (position == 0) {//拍照
                    pickType = 0;
                    doCheckPermission();
                }else if (position == 1) {//相册
                    pickType = 1;
                    doCheckPermission();
                }
            });
        }
        selectWayDialog.show();

    }

    /**
     * Returns silently if showSelect was never called or onDestroy cleared the references. Only
     * RESULT_OK is handled, so a cancelled camera or picker produces no callback.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (weakRef_act == null) {
            return;
        }
        if (weakRef_act.get()==null){
            if (selectPhotoListener!=null){
                selectPhotoListener.onSelect("106",null);
                return;
            }
        }
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CAMERACODE:
                    // The camera writes into mTmpFile, which was passed as EXTRA_OUTPUT, so data
                    // is not read here. If imgCompress yields null, which happens only for a
                    // missing file or lost activity, no code is sent on this branch.
                    if (mTmpFile != null) {
                        File file = imgCompress(mTmpFile.getAbsolutePath());
                        if (file != null) {
                            if (selectPhotoListener!=null){
                                selectPhotoListener.onSelect("200",file);
                            }
                        }
                    }
                    break;
                case REQUEST_ALBUMCODE:
                    if (data != null && data.getData() != null) {
                        // AlbumPathUtils turns the content Uri into a filesystem path; a null path
                        // is reported as "107", the same code as a missing Uri.
                        String absolutePath = AlbumPathUtils.getAbsolutePath(weakRef_act.get(), data.getData());
                        if (absolutePath != null) {
                            Uri resultUri = data.getData();
                            String imgAboslutePath = AlbumPathUtils.getAbsolutePath(weakRef_act.get(), resultUri);
                            // imgCompress falls back to the original file when compression fails,
                            // so "108" here means the path named no existing file or the activity
                            // was lost.
                            File file = imgCompress(imgAboslutePath);
                            if (file != null) {
                                if (selectPhotoListener!=null){
                                    selectPhotoListener.onSelect("200",file);
                                }
                            }else {
                                if (selectPhotoListener!=null){
                                    selectPhotoListener.onSelect("108",null);
                                }
                            }
                        } else {
                            if (selectPhotoListener!=null){
                                selectPhotoListener.onSelect("107",null);
                            }
                        }
                    } else {
                        if (selectPhotoListener!=null){
                            selectPhotoListener.onSelect("107",null);
                        }
                    }
                    break;
            }
        }
    }

    /**
     * Hides the explanation popup shown by requestPermission before reading the results. The first
     * denied camera or storage entry shows a toast and stops, so the picker opens only when every
     * returned entry among those three was granted; other permission names are skipped.
     */
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (weakRef_act.get()==null){
            if (selectPhotoListener!=null){
                selectPhotoListener.onSelect("109",null);
            }
            return;
        }
        switch (requestCode){
            case REQUEST_PERMISSION_CODE:
                hidePermissionDesc();
                if (grantResults != null && grantResults.length > 0
                        && permissions != null && permissions.length > 0) {
                    for (int i = 0; i < grantResults.length; i++) {
                        // Stops the loop when grantResults is longer than permissions, so indexing
                        // permissions never goes out of range.
                        if (i >=permissions.length) {
                            break;
                        }
                        if (permissions[i].equals(Manifest.permission.CAMERA)) {
                            // 0 equals PackageManager.PERMISSION_GRANTED; any other value counts
                            // as a denial.
                            if (grantResults[i] != 0) {
                                ToastUtil.getInstance().show(weakRef_act.get(),"Camera权限未授与");
                                return;
                            }
                        }else if (permissions[i].equals(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                            if (grantResults[i] != 0) {
                                ToastUtil.getInstance().show(weakRef_act.get(),"存储权限未授与");
                                return;
                            }
                        }else if (permissions[i].equals(Manifest.permission.READ_EXTERNAL_STORAGE)) {
                            if (grantResults[i] != 0) {
                                ToastUtil.getInstance().show(weakRef_act.get(),"存储权限未授与");
                                return;
                            }
                        }
                    }
                    pickOrPhoto();
                }
                else {
                    // Empty arrays, which the platform delivers when a request is interrupted, end
                    // here with a generic toast and no listener call.
                    ToastUtil.getInstance().show(weakRef_act.get(),"权限未授与");
                }
                break;
        }
    }

    /**
     * Clearing the references makes a later onActivityResult return early; the dialog and popup
     * objects are kept.
     */
    public void onDestroy(){
        weakRef_act =null;
        weakRef_view =null;
        mTmpFile = null;
    }


    /**
     * 检查拍照权限
     */
    private void doCheckPermission() {
        // Reports "102" if the activity or view is gone. It checks all three permissions through
        // PackageManager, where 0 means granted, and skips the request step only when all three
        // are granted.
        if (weakRef_act.get()==null||weakRef_view.get()==null){
            if (selectPhotoListener!=null){
                selectPhotoListener.onSelect("102", null);
            }
            return;
        }
        boolean bool_storage = false;
        boolean bool_read = false;
        boolean bool_camera = false;
        PackageManager pm = weakRef_act.get().getPackageManager();
        int permission1 = pm.checkPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, weakRef_act.get().getPackageName());
        bool_storage = permission1 == 0 ;
        int permission5 = pm.checkPermission(Manifest.permission.READ_EXTERNAL_STORAGE, weakRef_act.get().getPackageName());
        bool_read = permission5 == 0 ;
        int permission3 = pm.checkPermission(Manifest.permission.CAMERA, weakRef_act.get().getPackageName());
        bool_camera = permission3 == 0 ;
        if (bool_storage && bool_read && bool_camera) {
           pickOrPhoto();
         }else {
            requestPermission();
        }
    }

    private void requestPermission() {
        if (weakRef_act.get()==null||weakRef_view.get()==null){
            if (selectPhotoListener!=null){
                selectPhotoListener.onSelect("103", null);
            }
            return;
        }
        // Below API 23 permissions are not requested at runtime, so a denial found by
        // PermissionsUtil only shows a toast. On this path only camera and write-storage are
        // checked before the picker opens.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            int permission3 = 0 ;
            permission3 = PermissionsUtil.checkPermissionlowVersion(weakRef_act.get(), Manifest.permission.CAMERA);
            if (permission3 != 0 ) {
                ToastUtil.getInstance().show(weakRef_act.get(), "Camera权限未授与");
                return;
            }
            int permission1 = 0;
            permission1 = PermissionsUtil.checkPermissionlowVersion(weakRef_act.get(), Manifest.permission.WRITE_EXTERNAL_STORAGE);
            if (permission1 != 0 ) {
                ToastUtil.getInstance().show(weakRef_act.get(), "存储权限未授与");
                return;
            }
            pickOrPhoto();
        }else {
            int permission3 = 0;
            permission3 = PermissionsUtil.checkPermissionlowVersion(weakRef_act.get(), Manifest.permission.CAMERA);
            int permission1 = 0;
            permission1 = PermissionsUtil.checkPermissionlowVersion(weakRef_act.get(), Manifest.permission.WRITE_EXTERNAL_STORAGE);
            int permission2 = 0 ;
            permission2 = PermissionsUtil.checkPermissionlowVersion(weakRef_act.get(), Manifest.permission.READ_EXTERNAL_STORAGE);
            if ( permission3 == 0  && permission1 == 0   && permission2 == 0  ){
                pickOrPhoto();
            }else {
                // The system dialog is requested and the explanation popup is shown at the same
                // time; the answer returns through onRequestPermissionsResult with
                // REQUEST_PERMISSION_CODE.
                ActivityCompat.requestPermissions(weakRef_act.get(), permissions, REQUEST_PERMISSION_CODE);
                showPermissionDesc(weakRef_view.get(), "", "");
            }
        }
    }

    private void showPermissionDesc(View root, String title, String desc){
        // Built once with the first root context and texts; later calls reuse it, so new title or
        // desc values are not applied.
        if (permissionDescPop == null) {
            permissionDescPop = new PermissionDescPop(root.getContext(), title, desc);
        }
        permissionDescPop.showPopup(root);
    }

    private void hidePermissionDesc(){
        if (permissionDescPop != null) {
            permissionDescPop.dismiss();
        }
    }

    /**
     * 摄像头还是相册
     */
    private void pickOrPhoto() {
        if (weakRef_act.get()==null){
            if (selectPhotoListener!=null){
                selectPhotoListener.onSelect("104",null);
            }
            return;
        }
        // pickType, set by the dialog click before the permission check, decides between camera
        // and album.
        switch (pickType) {
            case 0://拍照
                Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                try {
                    // A failure here is only logged; the exists check below then decides whether
                    // the camera is launched, and no listener code is sent when it is not.
                    mTmpFile = ImageFileUtils.createTmpFile(weakRef_act.get());
                } catch (IOException e) {
                    e.printStackTrace();
                }
                if (mTmpFile != null && mTmpFile.exists()) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        Uri photoURI = FileProvider.getUriForFile(weakRef_act.get(),
                                weakRef_act.get().getPackageName() + ".fileProvider", mTmpFile);
                        takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
                        takePictureIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        takePictureIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                    } else {
                        takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(mTmpFile));
                    }
                    weakRef_act.get().startActivityForResult(takePictureIntent, REQUEST_CAMERACODE);
                }
                break;
            case 1://相册
                openAlbum();
                break;
        }
    }

    private void openAlbum() {
        if (weakRef_act.get()==null){
            if (selectPhotoListener!=null){
                selectPhotoListener.onSelect("105",null);
            }
            return;
        }
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");//相片类型
        weakRef_act.get().startActivityForResult(intent, REQUEST_ALBUMCODE);
    }

    /**
     * 压缩图片，压缩失败时返回原文件
     */
    private File imgCompress(String imgAboslutePath) {
        // Returns null only when the activity is lost or the file is missing. Otherwise it returns
        // the compressed file when Compressor produces an existing one, and the original file on a
        // null result or an exception. Output is bounded to 1040 by 2050 pixels, and 1024 is
        // passed to compressToFileWithKB2.
        if (weakRef_act.get()==null){
            return null;
        }
        File file = new File(imgAboslutePath);
        if (!file.exists()) {
            return null;
        }
        Compressor compressor = new Compressor(weakRef_act.get())
                .setMaxWidth(1040)
                .setMaxHeight(2050);
        try {
            File compressedFile = compressor.compressToFileWithKB2(file,1024);
            if (compressedFile != null && compressedFile.exists()) {
                return compressedFile;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return file;
    }

}
