/*
 * Static helpers used by MainActivity. They turn numeric button action codes into page navigation,
 * browser, share and scan calls; build system share intents; compute signature fingerprints; read
 * assets, files and HTTP bodies; and download, save and QR-decode images. Most helpers reach the
 * activity through the static MainActivity.instance, so that instance must be set before they run.
 * Work on worker threads talks back through shared static fields and handler messages.
 * downloadShareImgs fills shareImgFiles and then sends message 3. decodeQRCodeFromUrl writes
 * QRCodeResult, then sends message 2 on success or 1 on failure.
 */
package com.myapp.utils;

import app.boot.ShareTracker;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import android.util.Base64;
import android.util.Log;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.myapp.app.MainActivity;
import com.myapp.wrap.config.AppConfig;
import com.myapp.wrap.config.ButtonItem;
import com.myapp.wrap.webview.WebViewInjectInterface;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;
import java.util.UUID;

public class Utils {
    /**
     * Cached display density. The value -1 marks it as not yet read, and dpToPx fills it in on
     * first use.
     */
    public static float mDensity=-1f;
    /**
     * Holds the files saved by downloadShareImgs on its worker thread, which the share helpers
     * then read. Each download run replaces it with a new list.
     */
    public static List<File> shareImgFiles;
    /**
     * Request code of the last share started: 104 for text, 105 for one image, 106 for several
     * images. The image share helpers pass it to startActivityForResult.
     */
    public static int systemShareCode=-1;
    /**
     * Set by action "5" before the scanner opens. onQRCodeResult compares it with "menu" to choose
     * where the decoded text goes.
     */
    public static String scanExtData="";
    public static final String TAG="Utils";

        /**
         * Reads through MainActivity.instance, so that instance must already exist.
         */
        public static String getPackageName(){
            return MainActivity.instance.getPackageName();
        }


    /**
     * Process-wide cache of the device id. getDeviceId fills it at most once per process.
     */
    public static UUID uuid;
    /**
     * Returns a stable id. It tries the cached UUID first, then the one stored in prefs. Otherwise
     * it builds a name-based UUID from ANDROID_ID, or a random one, and saves it so later launches
     * return the same string.
     */
    public static String getDeviceId(Context context) {
            if (uuid == null) {
                SharedPreferences prefs = context.getSharedPreferences("device_id.xml", Context.MODE_PRIVATE);
                String idStr = prefs.getString("device_id", null);
                if (idStr != null) {
                    uuid = UUID.fromString(idStr);
                } else {
                    final String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
                    try {
                        // One specific ANDROID_ID value is excluded and ends up with a random
                        // UUID. A null ANDROID_ID passes this check, and getBytes then throws; the
                        // catch leaves uuid null, so it also gets a random UUID.
                        if (!"9774d56d682e549c".equals(androidId)) {
                            // nameUUIDFromBytes builds an MD5-based UUID, so the same ANDROID_ID
                            // always yields the same id.
                            uuid = UUID.nameUUIDFromBytes(androidId.getBytes("utf8"));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (uuid == null) {
                        uuid = UUID.randomUUID();
                    }
                    // apply() writes in the background; the static field already holds the value
                    // for this process.
                    prefs.edit().putString("device_id", uuid.toString()).apply();
                }
            }
            return uuid.toString();
        }

    /**
     * Gates plugin-backed actions. "9" and "10" need the share config with open equal to "1"; "99"
     * needs the drawer config with open equal to "1". Every other action passes. Example: action
     * "10" with AppConfig.Instance.share null returns false and, when showMsg is true, shows a
     * toast.
     */
    public static boolean checkButtonItemOpen(ButtonItem btn,boolean showMsg){
            if(btn.action.equals("9") || btn.action.equals("10")){
                if(AppConfig.Instance.share!=null && AppConfig.Instance.share.open.equals("1")){
                    return true;
                }else{
                    if(showMsg) {
                        safeShowToast(MainActivity.instance,"此插件未开启");
                    }
                    return false;
                }
            }else if(btn.action.equals("99")){
                if(AppConfig.Instance.drawer!=null && AppConfig.Instance.drawer.open.equals("1")){
                    return true;
                }else{
                    if(showMsg) {
                        safeShowToast(MainActivity.instance,"此插件未开启");
                    }
                    return false;
                }
            }

            return true;
    }

    /**
     * Runs a configured button. An action refused by checkButtonItemOpen stops here. Codes that
     * need the button's url or msg are handled in this switch, and any other code falls through to
     * doAppAction with extData.
     */
    public static void doBtnAction(Context context, ButtonItem btn, String extData) {
        Log.d(TAG, "~~~~~~~~~doBtnAction:" + btn.action);
        if(!checkButtonItemOpen(btn,true)){
            return;
        }
        switch (btn.action){
            case "6":
                // The URL is loaded only when the Context is a MainActivity; otherwise nothing
                // happens.
                if (btn.url != null && !btn.url.isEmpty() && context instanceof MainActivity) {
                    ((MainActivity) context).loadUrl(btn.url);
                }
                break;
            case "7":
                if (btn.url != null && !btn.url.isEmpty()){
                    doOpenWeb(context, btn.url);
                }
                break;
            case "9":
                if(btn.url!=null && !btn.url.isEmpty()){
                    // The button's url is shared with msg as the title. The cast is unchecked, so
                    // the caller must pass a MainActivity for this code.
                    systemShareText((MainActivity)context,btn.url,btn.msg);
                }
                break;
            case "11":
                if(context instanceof MainActivity){
                    MainActivity mActivity=(MainActivity) context;
                    String dz=mActivity.getUrl();
                    String title=mActivity.getWebTitle();
                    // Passes the current page's title and URL to ShareTracker.reportShare with
                    // type code "2".
                    ShareTracker.reportShare(title,"",dz, "2",null);
                }
                break;
            // Unlike "6" and "7", codes 1000, 1001 and 1002 go through MainActivity.instance, so
            // they work whatever Context is passed.
            case "1000":
                String url=btn.url;
                if(url!=null && !url.isEmpty()){
                    MainActivity.instance.loadUrl(url);
                }
                break;
            case "1001"://打开浏览器
                url=btn.url;
                if(url!=null && !url.isEmpty()){
                    Utils.doOpenWeb(MainActivity.instance,url);
                }
                break;
            case "1002"://退出
                MainActivity.instance.trueExit(false);
                break;
            default:
                doAppAction(context,btn.action,extData);
        }
    }
    /**
     * Maps action codes to MainActivity calls. Every branch except "5" does nothing unless the
     * Context is a MainActivity, and unknown codes are ignored. Code "5" stores extData even when
     * the scanner cannot be opened.
     */
    public static void doAppAction(Context context, String action, String extData) {
        Log.i(TAG, "doAppAction: " + action);
        switch (action) {
            case "2":
                if (context instanceof MainActivity) {
                    ((MainActivity) context).goForward();
                }
                break;
            case "3":
                if (context instanceof MainActivity) {
                    ((MainActivity) context).goBack();
                }
                break;
            case "4":
                if (context instanceof MainActivity) {
                    ((MainActivity) context).reload();
                }
                break;
            case "8":
                if (context instanceof MainActivity) {
                    String dz=((MainActivity) context).getUrl();
                    if(dz!=null && !dz.isEmpty()){
                        doOpenWeb(context,dz);
                    }
                }
                break;
            case "10":
                if (context instanceof MainActivity) {
                    MainActivity mActivity=(MainActivity) context;
                    String dz=mActivity.getUrl();
                    if(dz!=null && !dz.isEmpty()){
                        // Shares the current page URL, with the page title as the share title.
                        systemShareText(mActivity,dz,mActivity.getWebTitle());
                    }
                }
                break;
            case "12":
                if (context instanceof MainActivity) {
                    ((MainActivity) context).clearCache();
                }
                break;
            case "1":
                if (context instanceof MainActivity) {
                    ((MainActivity) context).loadMainPage();
                }
                break;
            case "5":
                // extData is stored before the scanner opens so that onQRCodeResult can later
                // choose where the decoded text goes.
                Utils.scanExtData=extData;
                if(context instanceof MainActivity){
                    ((MainActivity)context).openScanQRCode();
                }
                break;
            case "97":
                if(context instanceof MainActivity){
                    ((MainActivity)context).toggleMenuDown(extData);
                }
                break;
            case "98":
                if(context instanceof MainActivity){
                    ((MainActivity)context).showBottomDialog();
                }
                break;
            case "99":
                if(context instanceof MainActivity){
                    ((MainActivity)context).toggleSlideMenu();
                }
                break;
            default:
        }
    }

    /**
     * Opens the URL through ACTION_VIEW. FLAG_ACTIVITY_NEW_TASK lets a non-activity Context start
     * it. Failures, such as no app handling the URI, are only logged.
     */
    public static void doOpenWeb(Context context, String url) {
        try {
            Uri uri = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shares "title url" as plain text through a chooser and records request code 104. An empty or
     * null title is replaced by a default word. Example: title "News" and url "u" send the text
     * "News u".
     */
    public static void systemShareText(MainActivity mainActivity, String url, String title) {
            systemShareCode=104;
            if(title==null || title.isEmpty()){
                title="分享";
            }

            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("text/plain");
            shareIntent.putExtra(Intent.EXTRA_TEXT, title+" " + url);

            // The chooser is started for result with 104, the same value stored in
            // systemShareCode.
            mainActivity.startActivityForResult(Intent.createChooser(shareIntent, title+" " + url), 104);
        }

        /**
         * Records code 105 and forwards a one-element list. The call goes to MainActivity.instance
         * rather than to the mainActivity argument.
         */
        public static void systemShareImg(MainActivity mainActivity, String img) {
            systemShareCode= 105;
            List<String>files=new ArrayList<>();
            files.add(img);
            MainActivity.instance.systemShareWithPermission(files);
    }
    public static void shareMultipleImg(MainActivity mainActivity, String[] imgs) {
        systemShareCode= 106;
        // Arrays.asList gives a fixed-size list backed by the imgs array.
        List<String>files= Arrays.asList(imgs);
        MainActivity.instance.systemShareWithPermission(files);
    }

    /**
     * Hides the loading indicator first. It then shares nothing for a null or empty list, uses
     * ACTION_SEND for one file and ACTION_SEND_MULTIPLE for more.
     */
    public static void onShareDownloadImgs(){
        MainActivity.instance.hideUserLoading();
        if(shareImgFiles==null)return;
        if(shareImgFiles.size()==0)return;
        if(shareImgFiles.size()==1){
                _shareSingleImg(shareImgFiles.get(0));
        }else{
                _shareMultipleImgs();
        }
    }

    /**
     * Builds a URI for every downloaded file and opens a multi-image chooser with the request code
     * last stored in systemShareCode.
     */
    public static void _shareMultipleImgs(){
            if(shareImgFiles==null)return;
            if(shareImgFiles.size()==0)return;
            Intent shareIntent = new Intent();
            ArrayList<Uri>imageUris=new ArrayList<>();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // 高于等于Android7.0使用FileProvider
                for(File img:shareImgFiles){
                        // The authority is the package name plus ".fileprovider" and must match
                        // the provider declared in the manifest, or getUriForFile throws.
                        Uri imgUri = FileProvider.getUriForFile(MainActivity.instance, Utils.getPackageName() + ".fileprovider", img);
                        imageUris.add(imgUri);
                }
            }else{
                for(File img:shareImgFiles){
                        imageUris.add(Uri.fromFile(img));
                }
            }
            shareIntent.setAction(Intent.ACTION_SEND_MULTIPLE);
            shareIntent.setType("image/png");
            // The grant flags let the receiving app open the content URIs without holding storage
            // permission.
            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            shareIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, imageUris);
            MainActivity.instance.startActivityForResult(Intent.createChooser(shareIntent, "Share"), systemShareCode);

    }
    /**
     * Single-file version of _shareMultipleImgs. It uses the same URI choice, sends through
     * ACTION_SEND with one EXTRA_STREAM, and reuses systemShareCode as the request code.
     */
    public static void _shareSingleImg(File img){
            Intent shareIntent = new Intent();
            Uri imgUri;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // 高于等于Android7.0使用FileProvider
                imgUri = FileProvider.getUriForFile(MainActivity.instance, Utils.getPackageName() + ".fileprovider", img);
            }else{
                imgUri = Uri.fromFile(img);
            }
            shareIntent.setAction(Intent.ACTION_SEND);
            shareIntent.setType("image/png");
            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            shareIntent.putExtra(Intent.EXTRA_STREAM, imgUri);
            MainActivity.instance.startActivityForResult(Intent.createChooser(shareIntent, "分享到"), systemShareCode);
    }

        /**
         * Returns the MD5 or SHA1 fingerprint of the first signature. Any other type string, or an
         * empty signature array, leaves the result null.
         */
        public static String getSignInfo(Context context, String pkgName, String type) {
            String str = null;
            // 通过 包管理器 获得指定包名包含签名的包信息
            Signature[] signatures = getSignatures(context, pkgName);
            for (Signature digitalSignature : signatures) {
                // 将 数字签名 转换成 字符串
                if (MD5.equals(type)) {
                    str = getSignatureString(digitalSignature, MD5);
                    break;
                } else if (SHA1.equals(type)) {
                    str = getSignatureString(digitalSignature, SHA1);
                    break;
                }
            }
            return str;
        }

        /**
         * Type keys for getSignInfo, passed on unchanged as MessageDigest algorithm names.
         */
        public static final String MD5 = "MD5";
        public static final String SHA1 = "SHA1";

        /**
         * Asks the package manager for the package's signing certificates. Returns null when the
         * lookup throws, for example for a package that is not installed.
         */
        public static Signature[] getSignatures(Context context, String pkgName) {
            PackageInfo packageInfo = null;
            try {
                // 参数二为  想要查询的内容的标志位  添加 GET_SIGNATURES 标志位，想要查询签名
                packageInfo = context.getPackageManager().getPackageInfo(pkgName, PackageManager.GET_SIGNATURES);
                // 获得签名
                return packageInfo.signatures;
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        /**
         * Hashes the certificate bytes with the named algorithm and returns lowercase hex without
         * separators. Returns "error!" if the digest cannot be created.
         */
        public static String getSignatureString(Signature sig, String type) {
            byte[] hexBytes = sig.toByteArray();
            String fingerprint = "error!";
            try {
                // 创建 具有指定算法名称的 信息摘要 对象，算法是 SHA1 或 MD5
                MessageDigest digest = MessageDigest.getInstance(type);
                if (digest != null) {
                    // 计算指定的 字节数组的摘要
                    byte[] digestBytes = digest.digest(hexBytes);
                    // Each byte becomes exactly two hex digits. Example: 0x0a gives 0x10a, then
                    // "10a", then "0a", so small values keep their leading zero.
                    StringBuilder sb = new StringBuilder();
                    // 0xFF  的作用是如果 digestByte 的值 小于 0 ，那么 运算阶段 digestByte 会自动转成int类型
                    // 数值会发生变化  -0x7e -> 0xffffff82
                    // 作用 & 0xFF 将高高的 无效二进制位去掉
                    for (byte digestByte : digestBytes) {
                        // 0x100 是256
                        // digestByte & 0xFF | 0x100 之后 数值变为 333 等
                        // Integer.toHexString(333)  是 十六进制 ： 14d , 十进制 ： 333
                        sb.append(Integer.toHexString((digestByte & 0xFF) | 0x100).substring(1, 3));
                    }
                    // abcdef 形式
                    fingerprint = sb.toString();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return fingerprint;
        }
    /**
     * dp转px
     */
    public static int dpToPx(Context context, float dp) {
        // Density is read once and reused. Adding 0.5 before the int cast rounds to the nearest
        // pixel: 10 dp at density 2.75 gives 27.5 + 0.5 = 28 px.
        if (mDensity < 0) {
            mDensity = context.getResources().getDisplayMetrics().density;
        }
        return (int) (dp * mDensity + 0.5f);
    }

    /**
     * Resolves the app label through its string resource id. Returns "" for a null Context or any
     * failure. A label set as a literal string has labelRes 0, and that lookup also throws, giving
     * "".
     */
    public static String getAppName(Context context){
        String newName = "";
        if(context==null){
            return newName;
        }
        try{
            PackageManager packageManager = context.getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);

            int labelRes = packageInfo.applicationInfo.labelRes;
            newName = context.getResources().getString(labelRes);
        }catch (Throwable e){
            e.printStackTrace();
        }
        return newName;
    }
    /**
     * Reads this app's versionName through MainActivity.instance. Returns "" if the package lookup
     * fails.
     */
    public static String getVersionName(){
        PackageManager packageManager= MainActivity.instance.getPackageManager();
        PackageInfo packageInfo;
        String versionName="";
        try {
            packageInfo=packageManager.getPackageInfo(Utils.getPackageName(),0);
            versionName=packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionName;
    }
    public static String getMeta(Context context, String key) {
        String value;
        try {
            // Objects.toString turns a missing key into "". An app with no meta-data has a null
            // bundle, which throws and is caught below, also giving "".
            value = Objects.toString(context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData.get(key), "");
        } catch (Exception e) {
            e.printStackTrace();
            value = "";
        }
        return value;
    }
    /**
     * Deletes depth-first. Every child, and every subdirectory after its contents, is always
     * removed. deleteThisPath only decides whether the top path itself goes. Example: passing
     * false empties a cache folder but keeps it. An empty path does nothing.
     */
    public static void deleteFolderFiles(String filePath, boolean deleteThisPath) {
        if (!filePath.isEmpty()) {
            try {
                File file = new File(filePath);
                if (file.isDirectory()) {//如果下面还有文件
                    File files[] = file.listFiles();
                    for (int i = 0; i < files.length; i++) {
                        deleteFolderFiles(files[i].getAbsolutePath(), true);
                    }
                }
                if (deleteThisPath) {
                    file.delete();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }
    /**
     * 文件大小
     */
    public static long getFolderSize(File folder) {
        // Sums file lengths recursively. A path that is not a readable directory gets null from
        // listFiles and counts as 0. Any exception returns the sum reached so far.
        long size = 0;
        try {
            File[] fileList = folder.listFiles();
            if (fileList == null)
                return 0;
            for (int i = 0; i < fileList.length; i++) {
                if (fileList[i].isDirectory()) {
                    size = size + getFolderSize(fileList[i]);
                } else {
                    size = size + fileList[i].length();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return size;
    }


    /**
     * Reads an asset as text in the platform charset. readLine strips line breaks and none are
     * added back, so "a\nb" comes back as "ab". An IOException returns whatever was read before
     * it.
     */
    public static String readAssetString(Context context, String fileName) {
        StringBuilder sb = new StringBuilder();
        try {
            InputStream is = context.getAssets().open(fileName);
            BufferedReader reader = new BufferedReader(new InputStreamReader(is));
            String line = "";
            while ((line = reader.readLine()) != null) {
                sb.append(line);
            }
            reader.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return sb.toString();
    }
    /**
     * Reads a file the same way as readAssetString: lines are joined without breaks, and an
     * IOException returns the partial text.
     */
    public static String readFileString(File file) {
        StringBuilder sb = new StringBuilder();
        try {
            FileInputStream is = new FileInputStream(file);
            BufferedReader reader = new BufferedReader(new InputStreamReader(is));
            String line = "";
            while ((line = reader.readLine()) != null) {
                sb.append(line);
            }
            reader.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return sb.toString();
    }

    /**
     * Sends a GET with a 5 s connect timeout. Returns the body with line breaks removed only for
     * status 200. Any other status, and every exception, returns "".
     */
    public static String httpGetString(String url) {
        String out = "";
        try {
            URL mUrl = new URL(url);
            HttpURLConnection connection = (HttpURLConnection) mUrl.openConnection();
            connection.setConnectTimeout(5000);
            connection.setRequestMethod("GET");
            int code = connection.getResponseCode();
            if (code == 200) {
                BufferedReader reader = new BufferedReader(
                        new InputStreamReader(
                                connection.getInputStream()));

                StringBuilder response = new StringBuilder();
                String line;
                while ((line = reader.readLine()) != null) {
                    response.append(line);
                }
                out = response.toString();
                reader.close();
            }
            connection.disconnect();

        } catch (Exception e) {

        }
        return out;
    }

    /**
     * Decides by the current thread's name. On "main" the toast shows directly; on other threads
     * it is posted through runOnUiThread, because a Toast needs a thread with a Looper.
     */
    public static void safeShowToast(Activity ctx, String msg){
        String t=Thread.currentThread().getName();
        if("main".equals(t)){
            Toast.makeText(ctx,msg,Toast.LENGTH_SHORT).show();
        }else{
            ctx.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(ctx,msg,Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    /**
     * 优化bitmap像素
     */
    public static Bitmap getSmallerBitmap(Bitmap bitmap) {
        // Integer ratio of the pixel count to 1,500,000. At a ratio of 2 or more, both sides are
        // scaled by 1/sqrt(ratio) so the area drops near 1.5 MP. Example: 4000x3000 gives 8 and a
        // scale of about 0.354, so about 1414x1061. Integer division keeps 2000x1000 (ratio 1)
        // unchanged.
        int floor = bitmap.getWidth() * bitmap.getHeight() / (1000 * 1500);
        int size = floor > 1 ? floor : 1;
        if (size == 1) {
            return bitmap;
        } else {
            Matrix matrix = new Matrix();
            matrix.postScale((float) (1 / Math.sqrt(size)), (float) (1 / Math.sqrt(size)));
            return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        }
    }

    /**
     * Clears by placing an empty plain-text clip rather than removing the clip.
     */
    public static void clearClipboard(){
            copyToClipboard("");
    }
    /**
     * Returns false when getting the service or setting the clip throws.
     */
    public static boolean copyToClipboard(String content){
        try {
            ClipboardManager cmb = (ClipboardManager) MainActivity.instance.getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clip = ClipData.newPlainText(null, content);
            cmb.setPrimaryClip(clip);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
    /**
     * Returns the first item's text, or null when there is no clip or it has no items.
     */
    public static String getClipBoardText(){
        ClipboardManager clip = (ClipboardManager) MainActivity.instance.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData data= clip.getPrimaryClip();
        if(data!=null && data.getItemCount()>0) {
            return data.getItemAt(0).getText().toString();
        }
        return null;
    }
    /**
     * Last decoded QR text. It is reset to null when each decode starts and written from the
     * worker thread.
     */
    public static String QRCodeResult;
    /**
     * Downloads and decodes off the main thread. A download exception sends message 1; decodeImage
     * itself sends 2 or 1.
     */
    public static void decodeQRCodeFromUrl(String url){
            QRCodeResult=null;
        new Thread(){
            @Override
            public void run() {
                try{
                    Bitmap bitmap=downloadImg(url);
                    decodeImage(bitmap);
                }catch (Exception e){
                    e.printStackTrace();
                    MainActivity.instance.sendEmptyMessage(1);
                }
            }
        }.start();
    }

    /**
     * Converts ARGB pixels to luminance, binarizes them with HybridBinarizer and decodes with
     * QRCodeReader. Any exception sends message 1: no code found, a null bitmap, or a checksum or
     * format error.
     */
    public static void decodeImage(Bitmap bm){
        try{
            int[] pixels=new int[bm.getWidth()*bm.getHeight()];
            bm.getPixels(pixels,0,bm.getWidth(),0,0,bm.getWidth(),bm.getHeight());
            RGBLuminanceSource source=new RGBLuminanceSource(bm.getWidth(),bm.getHeight(),pixels);
            QRCodeResult=new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(source))).getText();
            // Message 2 is sent only after QRCodeResult is set, so the receiver can read it.
            MainActivity.instance.sendEmptyMessage(2);
        }catch (Exception e){
            Log.d(TAG,"decodeImage no QR code:"+e);
            MainActivity.instance.sendEmptyMessage(1);
        }
    }
    /**
     * When scanExtData is "menu", the text is loaded as a URL in the web view. Any other value,
     * including the initial "", sends it to WebViewInjectInterface.notifyScan.
     */
    public static void onQRCodeResult(String code){
        if(scanExtData.equals("menu")){
            MainActivity.instance.loadUrl(code);
        }else{
            WebViewInjectInterface.instance.notifyScan(code);
        }
    }

    /**
     * Downloads and saves on a new thread. A thrown exception shows a failure toast, while a null
     * bitmap is skipped silently by saveBitmapToPicture.
     */
    public static void saveUrlToPicture(String url){
            new Thread(){
                @Override
                public void run() {
                    try{
                        Bitmap bitmap= downloadImg(url);
                        saveBitmapToPicture(bitmap);
                    }catch (Exception e){
                        e.printStackTrace();
                        safeShowToast(MainActivity.instance,"保存相册失败");
                    }
                }
            }.start();
    }

    /**
     * Writes a PNG named by the current millisecond into the shared Pictures folder and shows a
     * toast for the result. It then broadcasts a media scan so gallery apps list the file. A null
     * bitmap does nothing.
     */
    public static void saveBitmapToPicture(Bitmap mbm){
            if(mbm!=null){
                String fileName=System.currentTimeMillis() + ".png";
                File appDir = new File(Environment.getExternalStorageDirectory(), Environment.DIRECTORY_PICTURES);
                if (!appDir.exists()) {
                    // mkdir creates only the last path level.
                    appDir.mkdir();
                }
                File file = new File(appDir, fileName);
                try {
                    FileOutputStream fos=new FileOutputStream(file);
                    mbm.compress(Bitmap.CompressFormat.PNG,100,fos);
                    fos.flush();
                    fos.close();
                }catch (IOException e){
                    e.printStackTrace();
                    safeShowToast(MainActivity.instance,"保存相册失败");
                    return;
                }

                safeShowToast(MainActivity.instance,"保存相册成功");
                Uri uri=Uri.fromFile(file);
                // 通知图库更新
                MainActivity.instance.getApplication().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));

            }
    }

    /**
     * Saves a PNG named by the current millisecond into dir, creating dir if needed. Returns the
     * file, or null when any step throws.
     */
    public static File saveImage(Bitmap mbm,File dir){
            if(!dir.exists()){
                dir.mkdir();
            }
            File file=null;
            try {
                file = new File(dir,System.currentTimeMillis()+".png");
                Log.d(TAG,"saveImage path:"+file.getAbsolutePath());
                FileOutputStream fos=new FileOutputStream(file);
                mbm.compress(Bitmap.CompressFormat.PNG,100,fos);
                fos.flush();
                fos.close();
            }catch (Exception e){
                e.printStackTrace();
                file=null;
            }

            return file;

    }

    /**
     * A data: URL is Base64-decoded in memory. Any other URL is fetched with GET and decoded only
     * for status 200 or 304. Network errors and undecodable data return null.
     */
    public static Bitmap downloadImg(String url) {
        Bitmap bitmap=null;
        if(url.startsWith("data:")){
            String base64=url.substring(url.indexOf(","));
            Log.d(TAG,"decodeQRCodeFromUrl base64:"+base64);
            byte[]bytes= Base64.decode(base64,Base64.DEFAULT);
            bitmap= BitmapFactory.decodeByteArray(bytes,0,bytes.length);
        }else{
            try{
                URL myurl = new URL(url);
                HttpURLConnection connection = (HttpURLConnection) myurl.openConnection();
                connection.setConnectTimeout(5000);
                connection.setRequestMethod("GET");
                InputStream is = connection.getInputStream();
                int respCode = connection.getResponseCode();
                if (respCode == 200 || respCode == 304) {
                    bitmap = BitmapFactory.decodeStream(is);
                }
                is.close();
                connection.disconnect();
            }catch (Exception e){
                e.printStackTrace();
            }

        }
        return bitmap;
    }

    public static void downloadShareImgs(List<String>urls){
        // The list is replaced before the thread starts, so earlier results are dropped.
        shareImgFiles=new ArrayList<>();
        MainActivity.instance.showUserLoading();
        Log.d(TAG,"downloadShareImgs url:"+urls.toString());
        new Thread(){
                public void run() {
                        try{
                                // Items are processed in order. A URL that fails to download or
                                // save is skipped, so shareImgFiles can be shorter than urls.
                                for (int i = 0; i < urls.size(); i++){
                                String u=urls.get(i);
                                Bitmap bitmap= downloadImg(u);
                                if (bitmap!=null){
                                        File savedFile=Utils.saveImage(bitmap,new File(Environment.getExternalStorageDirectory(),Environment.DIRECTORY_PICTURES));
                                        if(savedFile!=null){
                                                shareImgFiles.add(savedFile);
                                        }
                                }
                            }
                        }catch (Exception e){
                                e.printStackTrace();
                        }finally {
                                // In finally, message 3 reaches MainActivity's handler whether or
                                // not an exception stopped the loop.
                                MainActivity.instance.handler.sendEmptyMessage(3);
                        }
                }
        }.start();
    }
}
