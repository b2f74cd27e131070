/*
 * Moves a backup to the server in two steps. uploadFile posts the file as multipart form data
 * through OkGo and reports start, whole-percent progress, failure or the URL the server returns to
 * BackupView listeners. saveBackup posts a CarBackup record built from the current CarInfo, the
 * device serial, JNIConstant.VIN_CODE and the URL and size carried by a CDispBackupBeanEvent. Both
 * steps share the uploading flag: uploadFile sets it, an upload error clears it, and a successful
 * upload leaves it set until saveBackup reports success or failure. Failures reach listeners as
 * onBackupError with UPLOAD or CREATE.
 */
package app.core;

import app.callback.ApiCallback;
import app.view.BackupView;
import com.syvilio.tabscanap.activity.obdgopro.ProHttpClient;
import com.syvilio.tabscanap.bean.diag.CDispBackupBeanEvent;
import com.syvilio.tabscanap.bean.net.CarBackup;
import com.syvilio.tabscanap.bean.net.CarInfo;
import com.syvilio.tabscanap.bean.normal.BackupErrorType;
import com.syvilio.tabscanap.jni.diagnostic.constant.JNIConstant;
import com.syvilio.tabscanap.util.AppPrefs;
import com.syvilio.tabscanap.util.ResUtils;
import com.syvilio.tech.R;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;

import java.io.File;
import java.util.ArrayList;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * 备份数据上传器
 */
public final class BackupUploader extends BasePresenter<BackupView> {

    /**
     * 持有者
     */
    public final static class InstanceHolder {
        /**
         * Created when the holder class is first accessed and shared by every caller of
         * InstanceHolder.instance.
         */
        public final static BackupUploader instance = new BackupUploader();
    }

    /**
     * While true, uploadFile returns at once; it stays true after onFileUploaded until a
     * saveBackup callback clears it.
     */
    public boolean uploading;

    //保存远程备份信息
    public void saveBackup(CDispBackupBeanEvent event) {
        CarBackup backup = new CarBackup();
        // A car must be selected: a null currentCarInfo throws NullPointerException at the first
        // getter call below.
        CarInfo currentCarInfo = VehicleSelectPresenter.instance.carInfoManager.currentCarInfo;
        backup.setRemark("Android Remark");
        //车辆信息
        backup.setBrand(currentCarInfo.getBrand());
        backup.setModel(currentCarInfo.getCarMode());
        backup.setYear(currentCarInfo.getYear());
        // The VIN comes from the global JNIConstant value, not from the selected CarInfo.
        backup.setVin(JNIConstant.VIN_CODE);
        backup.setSn(AppPrefs.getSerial());
        backup.setBrandId(currentCarInfo.getBrandId());
        backup.setModelId(currentCarInfo.getCarModeId());
        backup.setYearId(currentCarInfo.getYearId());
        //备份数据信息
        backup.setFileUrl(event.getBackUrl());
        backup.setSize(event.getSize());
        //执行保存
        ProHttpClient
                .post(
                        "api/obdgo-pro-vehicle-data-backups",
                        backup.toMap(),
                        CarBackup.class,
                        new ApiCallback() {

                            @Override
                            public void onError(String msg) {
                                //保存失败
                                BackupErrorType status = BackupErrorType.CREATE;
                                // Clearing the flag lets a later uploadFile call start again after
                                // a failed save.
                                uploading = false;
                                ArrayList<BackupView> cs = getListeners();
                                for (int i = 0 , l = cs.size() ; i < l ; i++)
                                    cs.get(i).onBackupError(status);
                            }

                            @Override
                            public void onSuccess(Object backup , String msg) {
                                //保存成功
                                ResUtils.showToast(R.string.backup_success);
                                // The success toast is shown before listeners hear onBackupSaved.
                                uploading = false;
                                ArrayList<BackupView> cs = getListeners();
                                for (int i = 0 , l = cs.size() ; i < l ; i++)
                                    cs.get(i).onBackupSaved();
                            }
                        }
                )
                .execute();
    }

    //上传文件到服务器
    public void uploadFile(File file) {
        // A call made while an upload or save is pending is dropped without notifying listeners.
        if ( uploading ) return;
        uploading = true;
        ArrayList<BackupView> cs = getListeners();
        //上传开始
        for (int i = 0 , sl = cs.size() ; i < sl ; i++)
            cs.get(i).onUploadStart();
        RequestBody body;

        MultipartBody.Builder builder = new MultipartBody.Builder()
                .setType(MultipartBody.FORM);
        // Two fixed text fields are sent beside the file part.
        builder.addFormDataPart("type", "2");
        builder.addFormDataPart("fileUrl", "Bmw");
        // OkHttp reads the file when the request body is written, not here.
        body = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        builder.addFormDataPart("file", file.getName(), body);

        // The request is tagged with this uploader so OkGo can cancel it by that tag, and it
        // carries the stored token as its Authorization header.
        OkGo.<String>post("https://upload-host.example/api/fileUpload/img")
                .tag(this)
                .upRequestBody(builder.build())
                .isMultipart(true)
                .headers("Authorization", AppPrefs.getToken())
                .execute(
                        new StringCallback() {

                            @Override
                            public void onError(Response<String> response) {
                                super.onError(response);
                                //远程上传失败
                                BackupErrorType status = BackupErrorType.UPLOAD;
                                uploading = false;
                                ArrayList<BackupView> cs = getListeners();
                                for (int i = 0 , l = cs.size() ; i < l ; i++) cs.get(i).onBackupError(status);
                            }

                            @Override
                            public void uploadProgress(Progress progress) {
                                super.uploadProgress(progress);
                                // OkGo reports progress as a fraction from 0 to 1; the cast
                                // truncates, so 0.437 becomes 43.
                                int logSize = (int) (progress.fraction * 100.0F);
                                ArrayList<BackupView> cs = getListeners();
                                for (int i = 0 , sl = cs.size() ; i < sl ; i++)
                                    cs.get(i).onUploadProgress(logSize);
                            }

                            @Override
                            public void onSuccess(Response<String> response) {
                                // The body must be a JSON array of strings and its first element
                                // is taken as the file URL, so ["x"] yields "x"; an empty array
                                // makes get(0) throw.
                                String url = (String) com.alibaba.fastjson2.JSON.parseArray(response.body(), String.class).get(0);
                                ArrayList<BackupView> cs = BackupUploader.this.getListeners();
                                for (int i = 0, sl = cs.size(); i < sl; i++) cs.get(i).onFileUploaded(url);
                            }
                        }
                );
    }
}
