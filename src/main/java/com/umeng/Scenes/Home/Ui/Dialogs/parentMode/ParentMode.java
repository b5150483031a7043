/*
 * Runs a small arithmetic quiz dialog. The constructor binds the title, question and three answer
 * views and gives each answer a click handler. InitView makes a random problem with an integer
 * result, puts the right answer in a random slot and fills the other two slots with distinct wrong
 * answers. Tapping any answer closes the dialog and tells the callback whether that slot was the
 * right one. InitView has to run before the user can tap, because it sets correctAnswerIndex.
 */
package com.umeng.Scenes.Home.Ui.Dialogs.parentMode;

import android.view.View;
import android.widget.TextView;

import com.tencent.interfaces.ICommonObject;
import com.umeng.Infrastructure.UiComponents.Dialog.UiDialog;
import com.umeng.Scenes.Start.Context.Units.Flow.DialogAction;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Random;

public class ParentMode extends UiDialog {

    private TextView titleText;
    private TextView descText;
    private TextView[] answerTexts;
    int viewIndex;
    /**
     * This is the slot (0 to 2) in answerTexts that holds the correct result. InitView sets it and
     * OnClickAnswer compares against it.
     */
    int correctAnswerIndex;
    ICommonObject mCallBack;

    public ParentMode(DialogAction action, View mView, ICommonObject callBack) {
        super(action);
        this.mCallBack = callBack;
        this.mView = mView;

        titleText = this.mView.findViewById(action.DialogManager().GetIDByResourcesID("ui_title_text"));
        descText = this.mView.findViewById(action.DialogManager().GetIDByResourcesID("dialog_desc_text"));
        this.answerTexts = new TextView[3];
        this.answerTexts[0] = this.mView.findViewById(action.DialogManager().GetIDByResourcesID("text_answer1"));
        this.answerTexts[1] = this.mView.findViewById(action.DialogManager().GetIDByResourcesID("text_answer2"));
        this.answerTexts[2] = this.mView.findViewById(action.DialogManager().GetIDByResourcesID("text_answer3"));

        titleText.setTextSize(24);
        for (int i = 0; i < this.answerTexts.length; i++) {
            // The anonymous listener needs an effectively final copy of the loop index.
            final int finalI = i;
            this.answerTexts[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    OnClickAnswer(finalI);
                }
            });
        }
    }

    public void InitView(int index) {
        Random ran = new Random();
        int operatorRan = ran.nextInt(4);
        int randomOne, randomTwo,result;
        String operatorString="";
        //操作符=0是+ 1是- 2是*  3是/
        switch (operatorRan) {
            // Sharing the case 0 branch with default makes randomOne, randomTwo and result
            // definitely assigned on every path, which the format call below requires.
            default:
            case 0:
                operatorString = "+";
                randomOne = ran.nextInt(11);  //产生0~10的随机数
                randomTwo = ran.nextInt(11);  //产生0~10的随机数
                result = randomOne + randomTwo;
                break;
            case 1:{
                operatorString = "-";
                int a = ran.nextInt(11);  //产生0~10的随机数
                int b = ran.nextInt(11);  //产生0~10的随机数
                //保证被减数不小于减数，防止减法结果为负数
                randomOne = a > b ? a : b;
                // When a equals b, both operands are the same and the result is 0.
                randomTwo = a < b ? a : b;
                result = randomOne - randomTwo;
            } break;
            case 2:
                operatorString = "x";
                randomOne = ran.nextInt(11);  //产生0~10的随机数
                randomTwo = ran.nextInt(11);  //产生0~10的随机数
                result = randomOne * randomTwo;
                break;
            case 3:
                operatorString = "÷";
                // 隨機產生一個數
                int a = ran.nextInt(11);
                // A zero draw becomes a zero dividend over a divisor from 1 to 10, so the quotient
                // is 0.
                if (a == 0) {
                    // 保證除法分母不為0
                    randomTwo = ran.nextInt(10) + 1;
                    randomOne = 0;
                    result = 0;
                } else {
                    randomTwo = a;
                    // The quotient is drawn first and the dividend is built from it. For example,
                    // a=4 and result=6 give 24 ÷ 4 = ?
                    result = ran.nextInt(11);
                    // 保證除法結果剛好是整數
                    randomOne = result * a;
                }
                break;
        }
        descText.setText(String.format("%d %s %d = ?", randomOne, operatorString, randomTwo));
        // Index 0 selects the parent-check title. Any other index selects the rest title.
        String titleMessage = index == 0 ? "验证家长身份" : "请休息一下吧!";
        titleText.setText(titleMessage);

        //随机生成整数放到小朋友做答的地方，//生成 3个数，包括一个正确答案和不同的两个错误答案
        ArrayList<Integer> value = new ArrayList<Integer>();
        //添加的是正确答案
        value.add(result);
        //生成不重复的两个错误答案放进去。（如果要求不重复的话）
        while (value.size() < 3) {
            //随机生成 0~100的数
            int r = ran.nextInt(101);
            // The contains check keeps both wrong answers different from the result and from each
            // other. There are 101 candidates, so the loop always finds two.
            if (!value.contains(r)) {
                value.add(r);
            }
        }
        //生成随机数填入，随机挑出一个位置放正确答案，其他两个填错误答案
        correctAnswerIndex = ran.nextInt(3);
        // The list is copied because Arrays.asList is fixed-size and cannot remove items. The copy
        // also leaves answerTexts untouched.
        ArrayList<TextView> viewList = new ArrayList<>(Arrays.asList(this.answerTexts));
        // Example: correctAnswerIndex=1 and value=[12, 40, 77]. View 1 shows 12, and views 0 and 2
        // then get 40 and 77.
        viewList.get(correctAnswerIndex).setText(String.valueOf(result));
        // The int argument removes by position, dropping the correct answer that was added first.
        value.remove(0);
        viewList.remove(correctAnswerIndex);
        viewList.get(0).setText(String.valueOf(value.get(0)));
        viewList.get(1).setText(String.valueOf(value.get(1)));
    }

    public void OnClickClone() {

    }

    @Override
    public void OnShow() {
        super.OnShow();
    }

    /**
     * The callback gets true only when the tapped slot matches correctAnswerIndex. With no
     * callback, the dialog just closes.
     */
    public void OnClickAnswer(int index) {
        Close();
        if (mCallBack != null) {
            mCallBack.Message(index == correctAnswerIndex);
        }
    }
}
