/*
 * Presents a choice among three radio options with confirm and cancel buttons. The radio group
 * listener maps the checked button's id to selectIndex. Confirm reports that index only once an
 * option is checked. Cancel always reports -1. Both close the dialog before calling the callback,
 * and the callback is skipped when null.
 */
package com.umeng.Scenes.Home.Ui.Dialogs.parentMode;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.tencent.interfaces.ICommonObject;
import com.umeng.Infrastructure.UiComponents.Dialog.UiDialog;
import com.umeng.Scenes.Start.Context.Units.Flow.DialogAction;

public class RestModeDialog extends UiDialog {

    private TextView titleText;
    private TextView descText;
    private RadioGroup radioGroup;
    private RadioButton[] answerTexts;
    /**
     * -1 means no option is checked yet. Confirm ignores taps while it holds this value.
     */
    int selectIndex =-1;
    ICommonObject mCallBack;

    public RestModeDialog(DialogAction action, View mView, ICommonObject callBack) {
        super(action);
        this.mCallBack = callBack;
        this.mView = mView;

        titleText = this.mView.findViewById(action.DialogManager().GetIDByResourcesID("ui_title_text"));
        titleText.setTextSize(25);
        titleText.setText("护眼模式");
        descText = this.mView.findViewById(action.DialogManager().GetIDByResourcesID("dialog_desc_text"));
        this.answerTexts = new RadioButton[3];
        radioGroup = this.mView.findViewById(action.DialogManager().GetIDByResourcesID("dialog_radio_group"));
        this.answerTexts[0] = this.mView.findViewById(action.DialogManager().GetIDByResourcesID("text_setting1"));
        this.answerTexts[1] = this.mView.findViewById(action.DialogManager().GetIDByResourcesID("text_setting2"));
        this.answerTexts[2] = this.mView.findViewById(action.DialogManager().GetIDByResourcesID("text_setting3"));

        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Matching against each button's id turns the checked id into 0, 1 or 2. Any other
                // id leaves selectIndex as it was.
                if(checkedId == answerTexts[0].getId()){
                    selectIndex = 0;
                }
                else  if(checkedId == answerTexts[1].getId()){
                    selectIndex = 1;
                }
                else  if(checkedId == answerTexts[2].getId()){
                    selectIndex = 2;
                }
            }
        });
        TextView confirmText = this.mView.findViewById(action.DialogManager().GetIDByResourcesID("text_confirm"));
        confirmText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OnClickBtn();
            }
        });

        TextView cancelText = this.mView.findViewById(action.DialogManager().GetIDByResourcesID("text_cancel"));
        cancelText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OnClickcancelBtn();
            }
        });
    }

    public void OnClickBtn() {
        // With nothing selected, the dialog stays open and the callback receives nothing.
        if(selectIndex <0)return;
        Close();
        if (mCallBack != null) {
            mCallBack.Message(selectIndex);
        }
    }
    public void OnClickcancelBtn() {
        Close();
        if (mCallBack != null) {
            // -1 tells the callback the user cancelled instead of picking an option.
            mCallBack.Message(-1);
        }
    }
    @Override
    public void OnShow() {
        super.OnShow();
    }
}
