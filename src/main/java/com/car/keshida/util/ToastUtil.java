/*
 * Turns server error codes into short Toast messages, and for the session-expired and
 * not-logged-in codes also overlays a full-screen prompt whose confirm button sends the user to
 * LoginActivity. The int constants are the values the switch in showToast(BasicActivity, int)
 * matches; unknown codes fall through to a generic network-error message carrying the code.
 * showReloginPopup builds the prompt and jumpLogin does the navigation, resetting the same Hawk
 * key that JumpLoginActivityUtil resets and calling AppApplication.finishActivity().
 */
package com.car.keshida.util;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.car.keshida.R;
import com.car.keshida.activity.auth.LoginActivity;
import com.car.keshida.base.AppApplication;
import com.car.keshida.base.BasicActivity;
import com.orhanobut.hawk.Hawk;

/**
 * Toast工具类
 */

public class ToastUtil {
    /**
     * Codes returned by the server; each value equals the number in its name except the two
     * differently named constants below, and all must stay distinct because they are case labels
     * in one switch.
     */
    public static final int AppError5000001=5000001;//找不到
    public static final int AppError5000002=5000002;//不能为空
    public static final int AppError5000103=5000103;//会话信息失效
    public static final int AppError5000104=5000104;//用户未登陆
    public static final int AppError5000105=5000105;//密码错误
    public static final int AppError5000106=5000106;//账号不存在
    public static final int AppError5000107=5000107;//验证码错误
    public static final int AppError5000108=5000108;//旧手机验证码错误
    public static final int AppError5000109=5000109;//用户已存在
    public static final int AppError5000111=5000111;//账号未绑定手机
    public static final int AppError5000502=5000502;//错误的用户类型
    public static final int AppError5000506=5000506;//无版本更新
    public static final int AppError5000507=5000507;//长度太小
    public static final int AppError5000508=5000508;//群组关系不存在
    public static final int AppError5000509=5000509;//车辆关系已存在
    public static final int AppError5000510=5000510;//群组关系已存在
    public static final int AppError5000511=5000511;//已存在的设备与车关系
    public static final int AppError5000601=5000601;//验证码错误
    public static final int AppError5000602=5000602;//车辆不存在
    public static final int AppError5000603=5000603;//Gps信息查不到
    public static final int AppError5000607=5000607;//设备不存在
    public static final int AppError5000609=5000609;//默认设备未设置
    public static final int AppError5000701=5000701;//新手机号已存在
    public static final int AppError5000702=5000702;//设备不在线
    public static final int AppError5000703=5000703;//SIM卡不存在
    public static final int AppError5000704=5000704;//非会员不能进行相关操作
    public static final int AppError5000801=5000801;//绑定设备需要密码
    public static final int AppError5000802=5000802;//密码错误
    public static final int AppError5000803=5000803;//正在拍摄中,请稍等
    /**
     * These two break the naming pattern, but 5000512 and 5000503 sit in the same range and are
     * matched like the rest.
     */
    public static final int CAR_USER_SHIP_NOT_FOUND=5000512;//用户车关系不存在
    public static final int PAY_FAIL=5000503;//支付失败
    public static final int AppError5000904=5000904;//车辆已绑定设备
    /**
     * 显示文本内容
     *
     * @param context
     * @param content
     */
    public static void showToast(Context context, String content) {
        // Plain short Toast with caller-supplied text; any Context works here, unlike the code
        // overload, which needs a BasicActivity for the relogin popup.
        Toast.makeText(context, content, Toast.LENGTH_SHORT).show();
    }

    public static void showToast(BasicActivity context, int code) {
        // Some codes share a message: 5000105 and 5000802 both show the wrong-password text,
        // 5000107 and 5000601 both show the wrong-verification-code text, so the message alone
        // does not identify the code.
        switch (code) {
            case AppError5000001:
                Toast.makeText(context, "找不到", Toast.LENGTH_SHORT).show();
                break;
            case AppError5000002:
                Toast.makeText(context, "不能为空", Toast.LENGTH_SHORT).show();
                break;
            case AppError5000103:
                // Session expiry opens the relogin popup and still shows a toast; nothing
                // navigates until the popup's button is pressed.
                showReloginPopup(context);
                Toast.makeText(context, "会话信息失效", Toast.LENGTH_SHORT).show();
                break;
            case AppError5000104:
                // Not-logged-in is handled the same way as session expiry.
                showReloginPopup(context);
                Toast.makeText(context, "用户未登陆", Toast.LENGTH_SHORT).show();
                break;
            case AppError5000105:
                Toast.makeText(context, "密码错误", Toast.LENGTH_SHORT).show();
                break;
            case AppError5000106:
                Toast.makeText(context, "账号不存在", Toast.LENGTH_SHORT).show();
                break;
            case AppError5000107:
                Toast.makeText(context, "验证码错误", Toast.LENGTH_SHORT).show();
                break;
            case AppError5000108:
                Toast.makeText(context, "旧手机验证码错误", Toast.LENGTH_SHORT).show();
                break;
            case AppError5000109:
                Toast.makeText(context, "用户已存在", Toast.LENGTH_SHORT).show();
                break;
            case AppError5000111:
                Toast.makeText(context, "账号未绑定手机", Toast.LENGTH_SHORT).show();
                break;
            case AppError5000502:
                Toast.makeText(context, "错误的用户类型", Toast.LENGTH_SHORT).show();
                break;
            // PAY_FAIL (5000503) is matched by name, between 5000502 and 5000506.
            case PAY_FAIL:
                Toast.makeText(context, "支付失败", Toast.LENGTH_SHORT).show();
                break;
            case AppError5000506:
                Toast.makeText(context, "无版本更新", Toast.LENGTH_SHORT).show();
                break;
            case AppError5000507:
                Toast.makeText(context, "长度太小", Toast.LENGTH_SHORT).show();
                break;
            case AppError5000508:
                Toast.makeText(context, "群组关系不存在", Toast.LENGTH_SHORT).show();
                break;
            case AppError5000509:
                Toast.makeText(context, "车辆关系已存在", Toast.LENGTH_SHORT).show();
                break;
            case AppError5000510:
                Toast.makeText(context, "群组关系已存在", Toast.LENGTH_SHORT).show();
                break;
            case AppError5000511:
                Toast.makeText(context, "已存在的设备与车关系", Toast.LENGTH_SHORT).show();
                break;
            case CAR_USER_SHIP_NOT_FOUND:
                Toast.makeText(context, "用户车关系不存在", Toast.LENGTH_SHORT).show();
                break;
            case AppError5000601:
                Toast.makeText(context, "验证码错误", Toast.LENGTH_SHORT).show();
                break;
            case AppError5000602:
                Toast.makeText(context, "车辆不存在", Toast.LENGTH_SHORT).show();
                break;
            case AppError5000603:
                Toast.makeText(context, "Gps信息查不到", Toast.LENGTH_SHORT).show();
                break;
            case AppError5000607:
                Toast.makeText(context, "设备不存在", Toast.LENGTH_SHORT).show();
                break;
            case AppError5000609:
                Toast.makeText(context, "默认设备未设置", Toast.LENGTH_SHORT).show();
                break;
            case AppError5000701:
                Toast.makeText(context, "新手机号已存在", Toast.LENGTH_SHORT).show();
                break;
            case AppError5000702:
                Toast.makeText(context, "设备不在线", Toast.LENGTH_SHORT).show();
                break;
            case AppError5000703:
                Toast.makeText(context, "SIM卡不存在", Toast.LENGTH_SHORT).show();
                break;
            case AppError5000704:
                Toast.makeText(context, "非会员不能进行相关操作", Toast.LENGTH_SHORT).show();
                break;
            case AppError5000801:
                Toast.makeText(context, "绑定设备需要密码", Toast.LENGTH_SHORT).show();
                break;
            case AppError5000802:
                Toast.makeText(context, "密码错误", Toast.LENGTH_SHORT).show();
                break;
            case AppError5000803:
                Toast.makeText(context, "正在拍摄中,请稍等", Toast.LENGTH_SHORT).show();
                break;
            case AppError5000904:
                Toast.makeText(context, "车辆已绑定设备", Toast.LENGTH_SHORT).show();
                break;
            default:
                // Any unlisted code, including values outside the server range, is shown with the
                // code appended, e.g. 404 gives "网络异常404".
                Toast.makeText(context, "网络异常" + code, Toast.LENGTH_SHORT).show();
                break;
        }
    }
    /**
     * 展示提示框
     */
    private static void showReloginPopup(final BasicActivity context) {
        // Reuses the dialog_change_car layout, overriding its title and button text and hiding its
        // cancel button so only the confirm button remains.
        View view = View.inflate(context, R.layout.dialog_change_car, null);
        TextView titleTextView = (TextView) view.findViewById(R.id.tv_title);
        TextView cancelTextView = (TextView) view.findViewById(R.id.tv_cancel);
        TextView sureTextView = (TextView) view.findViewById(R.id.tv_sure);
        titleTextView.setText("您的帐号在其他设备登录,如非本人登录，你的密码已经泄漏,建议修改密码");
        sureTextView.setText("重新登录");
        cancelTextView.setVisibility(View.GONE);
        // Fills the whole window and is created non-focusable (last argument false), so it does
        // not take key focus from the activity.
        final PopupWindow pop = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, false);
        view.findViewById(R.id.tv_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup is removed before navigating, so it is not left showing on the window
                // it was attached to.
                pop.dismiss();
                jumpLogin(context);
            }
        });
        pop.setBackgroundDrawable(new BitmapDrawable());
        // showAtLocation can throw, for example a WindowManager.BadTokenException when the
        // activity's window token is gone; the exception is only printed, no popup appears, and
        // the caller's toast is still shown.
        try {
            pop.showAtLocation(context.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static void jumpLogin(BasicActivity context) {
        // Unlike JumpLoginActivityUtil.jump, this path posts no LogoutEvent and does not call
        // finish() on the activity itself; it calls AppApplication.finishActivity() instead.
        Intent intent = new Intent(context, LoginActivity.class);
        context.startActivity(intent);
        Hawk.put("IS_HAS_INPUT_GUIJI_PASSWORD", false);
        // The cast assumes the app's Application class is AppApplication; any other class would
        // raise ClassCastException here.
        AppApplication application = (AppApplication) context.getApplication();
        application.finishActivity();
    }
}
