/*
 * Shows a customer-service contact dialog with QQ, WeChat and official-account details and a
 * company WeChat QR code. init, run from onCreate, overlays the JSON config from
 * ServiceConfigManage on the field defaults, fills the text views and loads the QR image with
 * Glide. The copy and open buttons pass a position and a value to the DialogBListener. The save
 * button renders the QR view to a bitmap, saves it to the photo album and then tries to bring up
 * WeChat. No click does anything until a listener is set.
 */
package com.rallabex.wmenggame.ui;

import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.rallabex.wmenggame.R;
import com.rallabex.wmenggame.config.customer_service.ServiceConfigManage;
import com.rallabex.wmenggame.utils.AppUtil;
import com.rallabex.wmenggame.utils.FileUtil;
import com.rallabex.wmenggame.utils.ToastUtil;
import com.rallabex.wmenggame.utils.WanConstant;

public class DialogB extends Dialog implements View.OnClickListener {
    private Context context;
    private DialogBListener clickListener;
    private TextView tv_qq, tv_wechat,tv_open, tv_gongZhongHao,tvCompanyWechat;
    private ImageView im_QRCode, imCompanyQRCode;
    private View vContentLayout ;
    private TextView tvSaveOpenCompanyWechat;
    private RelativeLayout rl_qrCode;
    private boolean isOpen = false;
    /**
     * These are built-in defaults; each is replaced in init only when the config has a non-empty
     * value for its key.
     */
    private String str_companyWechatTitle="企业微信";
    private String str_companyWechatUrl="";
    private String str_wechatTitle = "微信：";
    private String str_wechat = "demo_service";
    private String str_QQ = "10000001";
    private String str_GZHTitle = "公众号：";
    private String str_gongZhongHao = "示例游戏";
    private String str_name = "";
    private String str_account = "";
    private String str_icon = "";

    public DialogB(Context context) {
        super(context, R.style.dialog_service);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_b_2);
        getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));
        getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT);
        init();
    }

    private ObjectAnimator showAnim, hideAnim;


    private void init() {
        vContentLayout = findViewById(R.id.content_layout);
        findViewById(R.id.tv_copy_qq).setOnClickListener(this);
        findViewById(R.id.tv_copy_wechat).setOnClickListener(this);
        findViewById(R.id.tv_open).setOnClickListener(this);
        findViewById(R.id.tvSaveOpenCompanyWechat).setOnClickListener(this);
        tv_qq = findViewById(R.id.tv_qq);
        tv_wechat = findViewById(R.id.tv_wechat);
        tv_gongZhongHao = findViewById(R.id.tv_gongZhongHao);
        tvCompanyWechat = (TextView)findViewById(R.id.tvCompanyWechat);
        im_QRCode = findViewById(R.id.im_QRCode);
        imCompanyQRCode = findViewById(R.id.imCompanyQRCode);
        tv_open = findViewById(R.id.tv_open);
        rl_qrCode = findViewById(R.id.rl_qrCode);
        JSONObject obj = ServiceConfigManage.getInstance().getServiceConfig(getContext());
        // Any exception here, such as a null config object, stops the overlay at that key. Earlier
        // keys keep their config values and later ones keep their defaults.
        try {
            str_wechatTitle = TextUtils.isEmpty(obj.getString("wechatTitle")) ? str_wechatTitle : obj.getString("wechatTitle");
            str_wechat = TextUtils.isEmpty(obj.getString("wechat")) ? str_wechat : obj.getString("wechat");
            str_QQ = TextUtils.isEmpty(obj.getString("QQ")) ? str_QQ : obj.getString("QQ");
            str_GZHTitle = TextUtils.isEmpty(obj.getString("GZHTitle")) ? str_GZHTitle : obj.getString("GZHTitle");
            str_gongZhongHao = TextUtils.isEmpty(obj.getString("gongZhongHao")) ? str_gongZhongHao : obj.getString("gongZhongHao");
            str_companyWechatTitle = TextUtils.isEmpty(obj.getString("companyWechatTitle")) ? str_companyWechatTitle : obj.getString("companyWechatTitle");
            // Unlike the other keys, an empty company URL falls back to WanConstant.QRCode_WX_QY2
            // rather than to the field's initial empty string.
            str_companyWechatUrl = TextUtils.isEmpty(obj.getString("companyWechatUrl")) ? WanConstant.QRCode_WX_QY2 : obj.getString("companyWechatUrl");
            str_name = TextUtils.isEmpty(obj.getString("name")) ? str_name : obj.getString("name");
            str_account = TextUtils.isEmpty(obj.getString("account")) ? str_account : obj.getString("account");
            str_icon = TextUtils.isEmpty(obj.getString("icon")) ? str_icon : obj.getString("icon");
        } catch (Exception e) {
        }
        tv_qq.setText(str_QQ);
        tv_wechat.setText(str_wechatTitle + str_wechat);
        tv_gongZhongHao.setText(str_GZHTitle + str_gongZhongHao);
        tvCompanyWechat.setText(str_companyWechatTitle);
        // With disk and memory caching both off, the QR image is fetched again each time the
        // dialog is created.
        Glide.with(context).load(str_companyWechatUrl).diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).into(imCompanyQRCode);
    }


    @Override
    public void onClick(View v) {
        // This early return also blocks the save-and-open button, even though that path never
        // calls the listener.
        if (clickListener == null) {
            return;
        }
        if (v.getId() == R.id.tv_copy_qq) {
            tv_qq.getText().toString().trim();
            // Positions are 0 for QQ, 1 for WeChat and 2 for the open button. The value sent is
            // the config field rather than the view text, so the title prefix is not included.
            clickListener.onClickPosition(0, str_QQ);
        } else if (v.getId() == R.id.tv_copy_wechat) {
            tv_wechat.getText().toString().trim();
            clickListener.onClickPosition(1, str_wechat);
        }else if (v.getId() == R.id.tvSaveOpenCompanyWechat) {
            doSaveAndOpen(context,imCompanyQRCode);
        }   else if (v.getId() == R.id.tv_open) {
            clickListener.onClickPosition(2, str_account);
        }
    }


    private void doSaveAndOpen(Context context,ImageView imgView) {
        try {
            // The bitmap matches the view's current size. A view with zero width or height makes
            // createBitmap throw, which the catch turns into the failure toast.
            Bitmap bmp = Bitmap.createBitmap(imgView.getWidth(), imgView.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bmp);
            imgView.draw(canvas);
            FileUtil.saveBitmapToPhotoAlbum(bmp, context);
            // WeChat is opened only after the save call returns without throwing.
            doOpenWechatScan();
        } catch (Throwable e) {
            e.printStackTrace();
            ToastUtil.getInstance().show(context, "保存失败");
        }
    }

    private void doOpenWechatScan(){
        if(this.context==null) return;
        // The explicit LauncherUI intent is tried first. The package's launch intent is the
        // fallback when that start throws.
        boolean isSuccess=tryOpenByIntent(context);
        if(isSuccess){
            return;
        }
        if(AppUtil.isInstallAPK(this.context,"com.tencent.mm")){
            Intent intent = this.context.getPackageManager().getLaunchIntentForPackage("com.tencent.mm");
            // NEW_TASK lets a non-Activity context start WeChat, and CLEAR_TASK clears WeChat's
            // existing task so it opens at its launch screen.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            this.context.startActivity(intent);
        }else{
            ToastUtil.getInstance().show(this.context, "您尚未安装微信");
        }
    }

    public void setOnDialogBListener(DialogBListener clickListener) {
        this.clickListener = clickListener;
    }

    public interface DialogBListener {
        void onClickPosition(int position, String content);
    }

    // Opens WeChat's launcher activity directly, as its scan shortcut does
    private static boolean tryOpenByIntent(Context context){
        // Returns false only when startActivity throws, for example when the package or activity
        // is missing. Success means only that the start call returned, not that the scan screen
        // appeared.
        boolean isSuccess=true;
        try {
            Intent intent=new Intent();
            intent.setClassName("com.tencent.mm","com.tencent.mm.ui.LauncherUI");
            intent.putExtra("LauncherUI.From.Scaner.Shortcut",true);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            isSuccess=true;
        } catch (Throwable e) {
            isSuccess=false;
        }
        return  isSuccess;
    }
}
