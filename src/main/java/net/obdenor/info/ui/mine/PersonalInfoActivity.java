/*
 * Shows the user's profile and lets them replace the avatar with a camera shot or a gallery pick,
 * cropped to a square. onResume first shows the user info cached in CommonApp, then refreshes it
 * from the server through loadUserInfo, and both paths render through showUserInfo. For the
 * avatar, the chooser dialog calls onItemClick, which either asks for permissions and opens the
 * camera (request 1000) or opens the gallery (1001). Both results lead to startCrop (1002), and
 * the file in cropUri is then decoded into mIcon in onActivityResult. imageUri and cropUri are
 * shared across these steps and saved with the instance state, so they survive the activity being
 * recreated while another app is in front.
 */
package net.obdenor.info.ui.mine;

import android.Manifest;
import android.content.ContentUris;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.jalmevia.selltool.R;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.util.List;

import net.obdenor.info.app.CommonApp;
import net.obdenor.info.base.BaseActivity;
import net.obdenor.info.base.permissions.Permission;
import net.obdenor.info.base.permissions.RxPermissions;
import net.obdenor.info.model.BaseCallModel;
import net.obdenor.info.model.UserInfoModel;
import net.obdenor.info.net.ResponseCallback;
import net.obdenor.info.net.ResponseError;
import net.obdenor.info.net.RetrofitManage;
import net.obdenor.info.ui.dialog.NickNameDialogFragment;
import net.obdenor.info.util.FileHelper;
import net.obdenor.info.widgets.BottomHandleDialogFragment;

public class PersonalInfoActivity extends BaseActivity implements BottomHandleDialogFragment.OnItemClickListener {
    @BindView(R.id.phone)
    TextView mPhone;
    @BindView(R.id.password)
    TextView mPass;
    @BindView(R.id.image)
    ImageView mIcon;
    @BindView(R.id.nick)
    TextView mNick;
    @BindView(R.id.btn_identify)
    View mBtnIdentify;
    @BindView(R.id.view1)
    View mIdentifyDivider;
    @BindView(R.id.identify)
    TextView mIdentify;
    /**
     * Source image for cropping: set to the camera output file in openCamera or to the picked
     * item's Uri in handlePickedData, then read by startCrop.
     */
    private Uri imageUri;
    /**
     * Destination the crop activity writes to; it is decoded into mIcon once request 1002 returns.
     */
    private Uri cropUri;

    /**
     * Returns the MediaStore DATA column of the first row. Returns null when the cursor is null,
     * the column is absent or no row matches. The selection is passed as-is, with no selection
     * arguments.
     */
    private String queryDataPath(Uri uri, String selection) {
        String path = null;
        //通过调用ContentProvider提供的接口去查询系统提供的媒体文件
        Cursor cursor = getContentResolver().query(uri, null, selection, null, null);
        //根据查询结果获取媒体文件的真正路径
        if (cursor != null) {
            int index = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
            if (index >= 0 && cursor.moveToFirst()) {
                path = cursor.getString(index);
            }
            cursor.close();
        }
        return path;
    }

    /**
     * Every view update sits in one try, so an exception (for example a null model, which fails at
     * getMobile) stops the remaining updates and is only logged.
     */
    private void showUserInfo(UserInfoModel model) {
        try {
            mPhone.setText(model.getMobile());
            mNick.setText(model.getNickName());
            // A hasPass of "1" means a password exists, so the row offers to change it; any other
            // value, including null, offers to set one.
            mPass.setText(TextUtils.equals(model.getHasPass(), "1") ? R.string.C_CHANGE_PW : R.string.C_SETTING_PW);
            // The identity row and its divider show only when the locally stored key_deal_version
            // flag is true; they stay hidden when the flag is missing.
            boolean dealVersion = CommonApp.store.getBoolean("key_deal_version", false);
            mBtnIdentify.setVisibility(dealVersion ? View.VISIBLE : View.GONE);
            mIdentifyDivider.setVisibility(dealVersion ? View.VISIBLE : View.GONE);
            // An isReal of "1" shows the real-name info in the primary text colour; any other
            // value shows the prompt text in orange.
            mIdentify.setText(!TextUtils.equals(model.getIsReal(), "1") ?
                    getString(R.string.C_PRE_IDENTIFY) : model.getRealInfo());
            mIdentify.setTextColor(ContextCompat.getColor(CommonApp.getInstance(), TextUtils.equals(model.getIsReal(), "1") ?
                    R.color.primary_text : R.color.orange_primary));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sets imageUri to the returned Uri and then starts cropping from it. Media-document ids look
     * like "image:42", so the part after the colon becomes the selection "_id=42".
     * Download-document ids are used only when they are all digits, and are appended to the public
     * downloads Uri. A null intent or an id with no colon throws and is logged, and no crop
     * starts.
     */
    private void handlePickedData(Intent data) {
        try {
            imageUri = data.getData();
            if (DocumentsContract.isDocumentUri(this, imageUri)) {
                //如果是document类型的Uri，则通过Document id 处理
                String docId = DocumentsContract.getDocumentId(imageUri);
                if ("com.android.providers.media.documents".equals(imageUri.getAuthority())) {
                    String id = docId.split(":")[1];//解析出数字格式的ID
                    String selection = MediaStore.Images.Media._ID + "=" + id;
                    queryDataPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, selection);
                } else if ("com.android.providers.downloads.documents".equals(imageUri.getAuthority())
                        && !TextUtils.isEmpty(docId) && TextUtils.isDigitsOnly(docId)) {
                    Uri contentUri = ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"),
                            Long.valueOf(docId));
                    queryDataPath(contentUri, null);
                }
            } else if ("content".equalsIgnoreCase(imageUri.getScheme())) {
                //如果是content类型的Uri，则使用普通方式处理
                queryDataPath(imageUri, null);
            } else if ("file".equalsIgnoreCase(imageUri.getScheme())) {
                //如果是file类型的Uri，直接获取图片路径即可
                imageUri.getPath();
            }
            startCrop();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends a body that holds only the current time in milliseconds, as a string. On success the
     * returned data goes to showUserInfo; the finish and error callbacks do nothing.
     */
    private void loadUserInfo() {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("time", String.valueOf(System.currentTimeMillis()));
        RetrofitManage.getInstance().getService().
                getUserInfoExceptPass(jsonObject).enqueue(new ResponseCallback<BaseCallModel<UserInfoModel>>(this) {
            @Override
            public void onFinished() {

            }

            @Override
            public void onSuccess(BaseCallModel<UserInfoModel> data) {
                UserInfoModel model = data.data;
                showUserInfo(model);
            }

            @Override
            public void onError(ResponseError error) {

            }
        });
    }

    /**
     * Starts the camera only when some activity can handle image capture. The camera is told to
     * write into a new file from FileHelper, and that file's Uri is kept in imageUri for the later
     * crop.
     */
    private void openCamera() {
        try {
            File photoFile;
            //启动相机程序
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            if (intent.resolveActivity(getPackageManager()) != null) {
                photoFile = FileHelper.createImageFile();
                if (Build.VERSION.SDK_INT >= 24) {
                    imageUri = FileProvider.getUriForFile(this,
                            getPackageName() + ".fileprovider", photoFile);
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                } else {
                    imageUri = Uri.fromFile(photoFile);
                }
                intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                // Each matching camera package is given read and write access to the Uri, because
                // the intent flag added above covers reading only.
                List<ResolveInfo> resInfoList = getPackageManager().queryIntentActivities(intent,
                        PackageManager.MATCH_DEFAULT_ONLY);
                for (ResolveInfo resolveInfo : resInfoList) {
                    String packageName = resolveInfo.activityInfo.packageName;
                    grantUriPermission(packageName, imageUri, Intent.FLAG_GRANT_WRITE_URI_PERMISSION |
                            Intent.FLAG_GRANT_READ_URI_PERMISSION);
                }
                startActivityForResult(intent, 1000);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Request 1001 returns the picked image's Uri, which onActivityResult hands to
     * handlePickedData.
     */
    private void openGallery() {
        //启动相册程序
        Intent intent = new Intent(Intent.ACTION_PICK, null);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        startActivityForResult(intent, 1001);
    }

    /**
     * Each call creates a new output file and points cropUri at it. It then asks a crop activity
     * for a 1:1 crop scaled to 300 by 300 pixels, written to that file rather than returned in the
     * intent (return-data false).
     */
    private void startCrop() {
        try {
            File photoFile;
            photoFile = FileHelper.createImageFile();
            if (Build.VERSION.SDK_INT >= 24) {
                cropUri = FileProvider.getUriForFile(this,
                        getPackageName() + ".fileprovider", photoFile);
            } else {
                cropUri = Uri.fromFile(photoFile);
            }
            Intent intent = new Intent("com.android.camera.action.CROP");
            if (Build.VERSION.SDK_INT > 24) {
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            }
            intent.setDataAndType(imageUri, "image/*");
            intent.putExtra("crop", "true");
            intent.putExtra("aspectX", 1);
            intent.putExtra("aspectY", 1);
            intent.putExtra("scale", true);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, cropUri);
            intent.putExtra("outputX", 300);
            intent.putExtra("outputY", 300);
            intent.putExtra("return-data", false);
            // Every package that handles the crop action gets read and write access to both the
            // output Uri and the source Uri, since either may be a FileProvider content Uri.
            List<ResolveInfo> resInfoList = getPackageManager().queryIntentActivities(intent,
                    PackageManager.MATCH_DEFAULT_ONLY);
            for (ResolveInfo resolveInfo : resInfoList) {
                String packageName = resolveInfo.activityInfo.packageName;
                grantUriPermission(packageName, cropUri, Intent.FLAG_GRANT_WRITE_URI_PERMISSION |
                        Intent.FLAG_GRANT_READ_URI_PERMISSION);
            }
            for (ResolveInfo resolveInfo : resInfoList) {
                String packageName = resolveInfo.activityInfo.packageName;
                grantUriPermission(packageName, imageUri, Intent.FLAG_GRANT_WRITE_URI_PERMISSION |
                        Intent.FLAG_GRANT_READ_URI_PERMISSION);
            }
            // If no app handles the crop action, startActivityForResult throws; the exception is
            // caught and only logged.
            startActivityForResult(intent, 1002);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * requestEach emits one Permission per name, so accept runs once for CAMERA and once for
     * WRITE_EXTERNAL_STORAGE. Only a granted CAMERA result opens the camera; a denial leaves the
     * screen unchanged.
     */
    private void requestCameraPermission() {
        new RxPermissions(this).requestEach(
                Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(new Consumer<Permission>() {
            @Override
            public void accept(Permission permission) throws Exception {
                if (permission.granted) {
                    if (TextUtils.equals(permission.name, Manifest.permission.CAMERA)) {
                        openCamera();
                    }
                } else if (permission.shouldShowRationale) {

                }
            }
        });
    }

    /**
     * Opens the nickname dialog only when user info is cached and its nickname is empty. Once a
     * nickname exists, taps do nothing.
     */
    @OnClick(R.id.btn_nick)
    void toChangeNickName() {
        UserInfoModel userInfo = CommonApp.getUserInfo();
        if (userInfo != null && TextUtils.isEmpty(userInfo.getNickName())) {
            NickNameDialogFragment fragment = new NickNameDialogFragment();
            fragment.show(getSupportFragmentManager(), fragment.getClass().getName());
        }
    }

    @OnClick(R.id.btn_icon)
    void toChooseImage() {
        BottomHandleDialogFragment fragment = new BottomHandleDialogFragment();
        fragment.setLayoutType(Gravity.CENTER_VERTICAL);
        fragment.setMenuResId(R.menu.choose_image);
        fragment.setItemClickListener(this);
        fragment.show(this.getSupportFragmentManager(), fragment.getClass().getName());
    }

    /**
     * Taps are ignored until user info has been cached in CommonApp.
     */
    @OnClick(R.id.password)
    void toSetPassword() {
        if (CommonApp.getUserInfo() == null) {
            return;
        }
        Intent intent = new Intent(this, FixPasswordActivity.class);
        startActivity(intent);
    }

    /**
     * Opens identity verification only for a cached user whose isReal is not "1".
     */
    @OnClick(R.id.btn_identify)
    void toIdentify() {
        UserInfoModel userInfo = CommonApp.getUserInfo();
        if (userInfo != null && !TextUtils.equals(userInfo.getIsReal(), "1")) {
            Intent intent = new Intent(this, IdentifyActivity.class);
            startActivity(intent);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_personal_info;
    }

    /**
     * Only RESULT_OK results are handled here; all others go to the superclass. Camera results
     * (1000) crop the file already in imageUri. Gallery results (1001) first resolve the picked
     * Uri. Crop results (1002) load the cropped file into mIcon.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        try {
            if (resultCode == RESULT_OK) {
                if (requestCode == 1000) {
                    startCrop();
                } else if (requestCode == 1001) {
                    handlePickedData(data);
                } else if (requestCode == 1002) {
                    // From API 24 on, cropUri is a content Uri, so it is read through the
                    // ContentResolver and the stream is closed in finally. Before that it is a
                    // file Uri, and its path can be decoded directly.
                    if (Build.VERSION.SDK_INT >= 24) {
                        try {
                            InputStream in = getContentResolver().openInputStream(cropUri);
                            try {
                                Bitmap bitmap = BitmapFactory.decodeStream(in);
                                mIcon.setImageBitmap(bitmap);
                            } finally {
                                if (in != null) {
                                    in.close();
                                }
                            }
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        }
                    } else {
                        Bitmap bitmap = BitmapFactory.decodeFile(cropUri.getPath());
                        mIcon.setImageBitmap(bitmap);
                    }
                }
            } else {
                super.onActivityResult(requestCode, resultCode, data);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Restores both Uris because the activity can be destroyed while the camera or crop app is in
     * front, and onActivityResult needs them afterwards.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            imageUri = savedInstanceState.getParcelable("imageUri");
            cropUri = savedInstanceState.getParcelable("cropUri");
        }
    }

    /**
     * These keys must match the ones read back in onCreate.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("imageUri", imageUri);
        outState.putParcelable("cropUri", cropUri);
    }

    /**
     * Receives taps from the chooser dialog built in toChooseImage; ids other than camera and
     * gallery are ignored.
     */
    @Override
    public void onItemClick(View view) {
        switch (view.getId()) {
            case R.id.btn_camera:
                requestCameraPermission();
                break;
            case R.id.btn_gallery:
                openGallery();
                break;
        }
    }

    /**
     * Shows cached info first so the screen fills at once, then refreshes from the server. This
     * runs on every resume, so returning from the password or identity screen reloads the data.
     */
    @Override
    protected void onResume() {
        super.onResume();
        UserInfoModel userInfoModel = CommonApp.getUserInfo();
        if (userInfoModel != null) {
            showUserInfo(userInfoModel);
        }
        loadUserInfo();
    }
}
