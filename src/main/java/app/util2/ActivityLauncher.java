package app.util2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.google.gson.Gson;
import com.veldara.laibuyi.ui.activity.LCDesActivity;
import com.veldara.laibuyi.ui.activity.LCMainActivity;
import com.veldara.laibuyi.ui.activity.LCNameListActivity;
import com.veldara.laibuyi.ui.activity.LCPaymentActivity;
import com.veldara.laibuyi.ui.activity.LCPaymentResultActivity;
import com.veldara.laibuyi.ui.activity.LCProtocolActivity;
import com.veldara.laibuyi.ui.activity.LCSignInActivity;
import com.veldara.laibuyi.ui.activity.LCVIPActivity;
import com.veldara.laibuyi.ui.activity.LCVIPInfoActivity;

import app.model.LotteryDetail;
import app.model.MenuItem;

/**
 * 统一管理应用中各Activity的启动逻辑，通过Intent传递参数并执行跳转。
 */
public final class ActivityLauncher {
    /**
     * 使用指定的姓名信息启动描述页面
     * 传递姓氏、名字、性别、生日和类型，跳转到LCDesActivity
     *
     * @param context 用于启动Activity的上下文
     * @param surname 姓氏
     * @param name 名字
     * @param gender 性别
     * @param birthday 生日
     * @param type 类型
     * @param nlType nl_type参数
     */
    public static void launchDes(Context context, String surname, String name, int gender,
                      String birthday, int type, int nlType) {
        // Extra keys must match what the target screen reads. gender, type and nl_type go as int
        // extras. No FLAG_ACTIVITY_NEW_TASK is added, so context should be an Activity.
        Intent intent = new Intent(context, LCDesActivity.class);
        intent.putExtra("surname", surname);
        intent.putExtra("name", name);
        intent.putExtra("gender", gender);
        intent.putExtra("birthday", birthday);
        intent.putExtra("type", type);
        intent.putExtra("nl_type", nlType);
        context.startActivity(intent);
    }

    /**
     * 启动主Activity
     * @param context 用于启动Activity的上下文
     */
    public static void launchMain(Context context) {
        // No extras are sent. The same Activity-context precondition applies.
        Intent intent = new Intent(context, LCMainActivity.class);
        context.startActivity(intent);
    }

    /**
     * 使用指定类型和数据对象启动名称列表Activity
     * 如果提供了数据对象，则将其序列化为JSON并传递给Activity
     *
     * @param context 用于启动Activity的上下文
     * @param type 名称列表的类型
     * @param object 数据对象，如果为null则不传递
     */
    public static void launchNameList(Context context, int type, LotteryDetail.PriceKeys object) {
        Intent intent = new Intent(context, LCNameListActivity.class);
        intent.putExtra("type", type);
        // When object is null the "model" extra is left out entirely, rather than sent as JSON
        // "null".
        if (object != null) {
            intent.putExtra("model", new Gson().toJson(object));
        }
        context.startActivity(intent);
    }

    /**
     * 使用指定参数启动支付Activity
     * 传递支付类型、命名操作、VIP操作、姓氏和产品信息，将产品对象序列化为JSON
     *
     * @param context 用于启动Activity的上下文
     * @param type 订单类型
     * @param namingAction 命名操作
     * @param vipAction VIP操作
     * @param surname 姓氏
     * @param model 产品信息
     */
    public static void launchPayment(Context context, int type, int namingAction, int vipAction,
                        String surname, MenuItem.ProductInfo model) {
        Intent intent = new Intent(context, LCPaymentActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("naming_action", namingAction);
        intent.putExtra("vip_action", vipAction);
        intent.putExtra("surname", surname);
        // model is always serialized. A null model becomes the JSON text "null", which is still
        // put under "model".
        intent.putExtra("model", new Gson().toJson(model));
        context.startActivity(intent);
    }

    /**
     * 启动支付结果Activity
     * @param context 当前支付Activity
     * @param type 订单类型
     * @param payResult 支付结果
     * @param paymentMethod 支付方式
     * @param namingAction 命名操作
     * @param vipAction VIP操作
     * @param price 价格
     * @param qrUrl 二维码URL
     * @param wxAccount 微信账号
     * @param unnamingNum unnaming_num参数
     */
    public static void launchPaymentResult(LCPaymentActivity context, int type, int payResult,
                       int paymentMethod, int namingAction, int vipAction,
                       String price, String qrUrl, String wxAccount, int unnamingNum) {
        // Only LCPaymentActivity can call this. price, qr_url and wx_account are string extras and
        // the rest are ints, so the receiver must read them with matching types.
        Intent intent = new Intent(context, LCPaymentResultActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("pay_result", payResult);
        intent.putExtra("payment_method", paymentMethod);
        intent.putExtra("naming_action", namingAction);
        intent.putExtra("vip_action", vipAction);
        intent.putExtra("price", price);
        intent.putExtra("qr_url", qrUrl);
        intent.putExtra("wx_account", wxAccount);
        intent.putExtra("unnaming_num", unnamingNum);
        context.startActivity(intent);
    }

    /**
     * 使用指定标题和URL启动协议Activity
     *
     * @param context 用于启动Activity的上下文
     * @param title Activity标题
     * @param url 要加载的URL
     */
    public static void launchProtocol(Context context, String title, String url) {
        Intent intent = new Intent(context, LCProtocolActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    /**
     * 使用指定参数启动登录Activity
     *
     * @param activity 用于启动Activity的Activity
     * @param hideBack 是否隐藏返回按钮
     * @param bind 是否为绑定模式
     */
    public static void launchSignIn(Activity activity, boolean hideBack, boolean bind) {
        Intent intent = new Intent(activity, LCSignInActivity.class);
        // Both flags go as boolean extras under is_hide_back and is_bind.
        intent.putExtra("is_hide_back", hideBack);
        intent.putExtra("is_bind", bind);
        activity.startActivity(intent);
    }

    /**
     * 使用指定VIP操作、性别、姓氏和日期启动VIP Activity
     *
     * @param vipAction VIP操作
     * @param gender 性别
     * @param context 用于启动Activity的上下文
     * @param surname 姓氏
     * @param date 日期
     */
    public static void launchVip(int vipAction, int gender, Context context, String surname, String date) {
        // Same four extras as launchVipInfo, with context as the third argument. The two methods
        // differ only in the target activity.
        Intent intent = new Intent(context, LCVIPActivity.class);
        intent.putExtra("vip_action", vipAction);
        intent.putExtra("gender", gender);
        intent.putExtra("surname", surname);
        intent.putExtra("date", date);
        context.startActivity(intent);
    }

    /**
     * 使用指定VIP操作、性别、姓氏和日期启动VIP信息Activity
     *
     * @param vipAction VIP操作
     * @param gender 性别
     * @param context 用于启动Activity的上下文
     * @param surname 姓氏
     * @param date 日期
     */
    public static void launchVipInfo(int vipAction, int gender, Context context, String surname, String date) {
        // Same extras and order as launchVip. Keep both in step if a key changes.
        Intent intent = new Intent(context, LCVIPInfoActivity.class);
        intent.putExtra("vip_action", vipAction);
        intent.putExtra("gender", gender);
        intent.putExtra("surname", surname);
        intent.putExtra("date", date);
        context.startActivity(intent);
    }
}
