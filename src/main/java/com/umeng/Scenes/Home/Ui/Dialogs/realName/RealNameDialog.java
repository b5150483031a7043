/*
 * Collects a name and an 18-character ID number, checks them locally and hands valid pairs to a
 * callback for server verification. Text watchers on both fields clear the shared tip line before
 * each edit and show a format error after it. The submit button runs SubmitUser, which checks the
 * network first, then empty fields, then the format. A flag blocks repeat submits until
 * VerifyingFail reports a rejection and clears it.
 */
package com.umeng.Scenes.Home.Ui.Dialogs.realName;

import android.os.Build;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.tencent.interfaces.ICommonObject;
import com.tencent.utils.StringExpansion;
import com.tencent.utils.Tools;
import com.umeng.Infrastructure.UiComponents.Dialog.UiDialog;
import com.umeng.Scenes.Start.Context.Units.Flow.DialogAction;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class RealNameDialog extends UiDialog {


    private TextView uiTitle;
    private EditText userNameText;
    private EditText userIdentificationText;
    private TextView verifyingTip;
    private TextView submitButton;

    private ICommonObject mCallBack;

    public RealNameDialog(DialogAction action,View mView, ICommonObject callBack)
    {
        super(action);
        this.mView = mView;
        this.mCallBack = callBack;

        uiTitle = this.mView.findViewById(action.DialogManager().GetIDByResourcesID("ui_title_text"));

        userNameText = this.mView.findViewById(action.DialogManager().GetIDByResourcesID("dialog_input_user_name"));
        TextView real_name_tip = this.mView.findViewById(action.DialogManager().GetIDByResourcesID("dialog_real_name_tip"));
        userIdentificationText = this.mView.findViewById(action.DialogManager().GetIDByResourcesID("dialog_input_user_identification"));
        verifyingTip = this.mView.findViewById(action.DialogManager().GetIDByResourcesID("dialog_verifying_input_tip"));
        submitButton = this.mView.findViewById(action.DialogManager().GetIDByResourcesID("dialog_submit_button"));
        // The fromHtml overload that takes flags exists from API 24 (N); older versions use the
        // single-argument form, and both render the red span in the notice.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            real_name_tip.setText(Html.fromHtml("根据国家新闻出版署《关于防止未成年人沉迷网络游戏的通知》、《关于进一步严格管理切实防止未成年人沉迷网络游戏的通知》，<font color=\"red\">未实名账户不得体验游戏</font>，请尽快实名认证，我们承诺将严格保管好您的个人信息",Html.FROM_HTML_MODE_COMPACT));
        } else {
            real_name_tip.setText(Html.fromHtml("根据国家新闻出版署《关于防止未成年人沉迷网络游戏的通知》、《关于进一步严格管理切实防止未成年人沉迷网络游戏的通知》，<font color=\"red\">未实名账户不得体验游戏</font>，请尽快实名认证，我们承诺将严格保管好您的个人信息"));
        }

        verifyingTip.setText("");
        uiTitle.setText("实名认证");

        userNameText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Each edit first clears the tip so a stale message does not stay;
                // afterTextChanged then sets the error for the new content.
                verifyingTip.setText("");
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // An emptied field passes here because isAllChinese treats empty as valid; the
                // empty case is reported only on submit.
                boolean flag = isAllChinese(editable.toString());
                if (!flag){
                    verifyingTip.setText("请输入正确的姓名");
                }else{
                    verifyingTip.setText("");
                }
            }
        });
        userIdentificationText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                verifyingTip.setText("");
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                boolean flag = isIdentNum(editable.toString());
                if (!flag){
                    verifyingTip.setText("输入身份证不合法");
                }else{
                    verifyingTip.setText("");
                }
            }
        });
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SubmitUser();
            }
        });
    }

    public void SubmitUser()
    {
        // A negative network type is taken as no connection, and this check runs before any field
        // is read.
        if (Tools.getNetworkType(action.DialogManager().getContext()) < 0)
        {
            verifyingTip.setText("请连接网络!");
            return;
        }

        String userName = userNameText.getText().toString();
        // Uppercasing lets a lowercase x check digit match the [X] in isIdentNum's pattern.
        String userID = userIdentificationText.getText().toString().toUpperCase();
        if (StringExpansion.IsEmpty(userName))
        {
            verifyingTip.setText("请输入姓名");
            return;
        }
        if (StringExpansion.IsEmpty(userID))
        {
            verifyingTip.setText("请输入身份证号");
            return;
        }

        boolean allFlag = isAllChinese(userName);
        boolean userIdentFlag = isIdentNum(userID);
        if (allFlag && userIdentFlag){
            // Ignores a second submit while a verification is pending; the callback receives this
            // dialog, the name and the uppercased ID.
            if (onServerSubmit) return;
            onServerSubmit = true;
            verifyingTip.setText("正在验证,请稍后...");
            mCallBack.Message(this,userName,userID);
        }else{
            verifyingTip.setText("输入的姓名或身份证错误");
        }
    }

    /**
     * Set when a request goes to the callback and cleared only by VerifyingFail; while it is true,
     * further submits are ignored.
     */
    boolean onServerSubmit;
    /**
     * Shows the given reason and reopens submission.
     */
    public void VerifyingFail(String strReason)
    {
        verifyingTip.setText(strReason);
        onServerSubmit = false;
    }


    /**
     * Returns true for an empty string; otherwise every character must be in the CJK range U+4E00
     * to U+9FA5 or be U+E82D.
     */
    public static boolean isAllChinese(String msg){
        if (!StringExpansion.IsEmpty(msg)){
            String knameRegex = "^([\\u4e00-\\u9fa5]|\\ue82d)+$";
            Pattern pattern = Pattern.compile(knameRegex);
            Matcher matcher = pattern.matcher(msg);
            if (!matcher.matches()){
                return false;
            }
            return true;
        }
        else {
            return true;
        }
    }

    public static boolean isIdentNum(String num){
        // Length is checked first so the fixed substring offsets below stay in range.
        if (num.length() != 18){
            return false;
        }
        // 身份证格式是否正确，第7-10位是年份，第11-12位是月份，第13-14位是日
        String regExp = "[0-9]{10}[01]{1}[0-9]{1}[0123]{1}[0-9]{4}([0-9]|[X]){1}";
        // Besides digits, the pattern limits the month's first digit to 0 or 1 and the day's first
        // digit to 0 to 3, and allows X only as the last character, so the parseInt calls below
        // cannot fail.
        Pattern p = Pattern.compile(regExp);
        Matcher matcher = p.matcher(num);
        if (!matcher.matches()){
            // 身份证格式不对
            return false;
        }
        int year = Integer.parseInt(num.substring(6,10));
        int month = Integer.parseInt(num.substring(10,12));
        int day = Integer.parseInt(num.substring(12,14));
        // 年份范围不对
        if (year < 1800 || year > 2100){
            return false;
        }
        // 月份不对
        if (month < 1 || month > 12){
            return false;
        }
        // 日期不对
        int[] monthDays = {31,28,31,30,31,30,31,31,30,31,30,31};
        // A month such as 13 passes the pattern but fails the range check above; a date of
        // 19000229 fails here because 1900 is divisible by 100 but not 400, which leaves February
        // with 28 days.
        if (year % 4 == 0 && year % 100 != 0 ||year % 400 == 0){
            monthDays[1] = 29;
        }
        if (day < 1 || day > monthDays[month-1]){
            return false;
        }
        // 简单校验码验证,规则如下：
        // 1.将前面的身份证号码17位数分别乘以不同的系数。从第一位到第十七位的系数分别为：7－9－10－5－8－4－2－1－6－3－7－9－10－5－8－4－2
        // 2.将这17位数字和系数相乘的结果相加。
        // 3.用加出来和除以11，看余数是多少？
        // 4.余数只可能有0－1－2－3－4－5－6－7－8－9－10这11个数字。
        // 5.通过上面得知如果余数是0就会在身份证的第18位数字上出现的是1，如果余数是3就会在身份证的第18位数字上出现的是9。二代身份证最后一位是识别号
        int[] weights = {7,9,10,5,8,4,2,1,6,3,7,9,10,5,8,4,2,1};
        String[] vCode = {"1","0","X","9","8","7","6","5","4","3","2"};
        int a = 0;
        // Sums each of the first 17 digits times its weight; a sum of 222 gives 222 % 11 = 2, so
        // the last character must be "X".
        for (int i=0;i<17;i++){
            a = a+ (Integer.parseInt(num.substring(i,i+1)) * weights[i]);
        }
        if (!num.substring(17).equals(vCode[a%11])){
            // 身份证的最后一位和vCode中的系数不相等
            return false;
        }
        return true;
    }
}
