/*
 * Quit confirmation dialog with two buttons: confirm closes it and asks the native service to
 * quit, while continue only closes it. When the package's UI configs hold a "quit" entry, that
 * entry's title and first description line replace the layout's texts. Otherwise the layout's own
 * texts stay.
 */
package com.umeng.Scenes.Home.Ui.Dialogs.quitGame;

import android.view.View;
import android.widget.TextView;

import com.umeng.Infrastructure.Services.Backend.Protocol.PackageConfig;
import com.umeng.Infrastructure.Services.Backend.Protocol.UIConfig;
import com.umeng.Infrastructure.Services.Native.NativeService;
import com.umeng.Infrastructure.UiComponents.Dialog.UiDialog;
import com.umeng.Scenes.Start.Context.ApplicationContext;
import com.umeng.Scenes.Start.Context.ApplicationContextId;
import com.umeng.Scenes.Start.Context.Units.Flow.DialogAction;

public class QuitGame extends UiDialog {

    public QuitGame(DialogAction action, View mView) {
        super(action);
        this.mView = mView;
        TextView dialog_exit_title = this.mView.findViewById(action.DialogManager().GetIDByResourcesID("dialog_exit_title"));
        TextView dialog_exit_desc = this.mView.findViewById(action.DialogManager().GetIDByResourcesID("dialog_exit_desc"));
        if (PackageConfig.packageInfo.uiConfigs.containsKey("quit"))
        {
            UIConfig uiConfig = PackageConfig.packageInfo.uiConfigs.get("quit");
            dialog_exit_title.setText(uiConfig.Title);
            // Only the first Desc entry is shown, and the array must have at least one element or
            // this throws.
            dialog_exit_desc.setText(uiConfig.Desc[0]);
        }

        this.mView.findViewById(action.DialogManager().GetIDByResourcesID("dialog_exit_confirm")).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                OnClickAccept();
            }
        });
        this.mView.findViewById(action.DialogManager().GetIDByResourcesID("dialog_exit_continue")).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                OnClickContinue();
            }
        });
    }

    @Override
    public void OnShow() {
        super.OnShow();
    }

    public void InitView()
    {

    }

    public void OnClickAccept()
    {
        // The dialog is closed before the quit request. The service is fetched from the
        // application context at click time and cast, so that entry must be a NativeService.
        Close();
        NativeService nativeService = (NativeService) ApplicationContext.Get(ApplicationContextId.NativeService);
        nativeService.OnQuit();
    }

    public void OnClickContinue()
    {
        Close();
    }

    @Override
    public void Close() {
        super.Close();
    }

    @Override
    public void OnClose() {
        super.OnClose();
    }
}
