/*
 * Connects the app to the vivo union SDK. It records privacy consent, runs login through a
 * registered account callback, reports real-name status, shows the SDK exit dialog, and opens this
 * app's page in the vivo store for a review prompt. InitVIVOConnect creates the shared instance,
 * and IAS must receive a non-null listener before a login success can be reported. StartServer
 * starts the review flow. CheckJumpToComment waits, then calls JumpToComment directly or through a
 * resume listener. A persisted "JumpToComment" flag means the store page is opened at most once
 * while that flag stays set.
 */
package com.tencent.channel.vivo

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import com.tencent.ACCA
import com.tencent.channel.interfaces.ChannelServiceListener
import com.tencent.interfaces.ICommonBool
import com.tencent.interfaces.ICommonNotice
import com.tencent.utils.LogTag
import com.tencent.utils.LogUtil
import com.tencent.utils.ThreadUtils
import com.tencent.utils.Tools
import com.umeng.Infrastructure.Contexts.Units.App.AppManagerDelegates
import com.umeng.Infrastructure.Services.Ads.AdvertisingLogicConfigure
import com.umeng.Infrastructure.Services.Native.NativeService
import com.umeng.Infrastructure.Services.Storage.Tables.AppKeyValue
import com.umeng.Scenes.Home.Ui.Floatings.LeisureSubjectButtonView
import com.umeng.Scenes.Start.Context.ApplicationContext
import com.umeng.Scenes.Start.Context.ApplicationContextController
import com.umeng.Scenes.Start.Context.ApplicationContextId
import com.umeng.cconfig.e.f
import com.tencent.ADCA
import com.vivo.unionsdk.cmd.BaseCommand
import com.vivo.unionsdk.open.VivoAccountCallback
import com.vivo.unionsdk.open.VivoExitCallback
import com.vivo.unionsdk.open.VivoRealNameInfoCallback
import com.vivo.unionsdk.open.VivoUnionSDK
import dalvik.system.DexClassLoader
import kotlin.jvm.JvmStatic

class VivoConnectService {

    /**
     * Only initSDK sets this to true, and OnQuit does nothing until it is true.
     */
    var isInit = false

    var mChannelListener: ChannelServiceListener? = null

    var leisureSubjectBtn: LeisureSubjectButtonView? = null

    /**
     * The `!!` throws if there is no main context, so every SDK call in this class assumes the
     * main activity exists.
     */
    fun GetContext(): Activity {
        return ApplicationContextController.MainContext()!!
    }

    /**
     * With a null listener the method returns before initSDK, so isInit stays false.
     */
    fun IAS(mListener: ChannelServiceListener?) {
        mChannelListener = mListener
        if (mChannelListener == null) {
            return
        }
        initSDK()
    }

    fun Create() {
    }

    fun StartServer() {
        CheckJumpToComment()
    }

    var appPlayName = "com.bbk.appstore"
    /**
     * This is the lowest store version code for which the review jump is enabled.
     */
    private val SUPPORT_MK_VERSION = 5020

    var canAppPlayComment = false

    fun initSDK() {
        // getVersionCode returns -1 when the store is not installed, and -1 < 5020 leaves
        // canAppPlayComment false; a store version of 5100 would enable it.
        if (getVersionCode(GetContext(), appPlayName) >= SUPPORT_MK_VERSION) {
            canAppPlayComment = true
        }
        VivoUnionSDK.onPrivacyAgreed(GetContext().application)
        isInit = true
    }

    fun umeng() {
        f().h()
    }

    private fun loginVivo() {
        // The account callback is registered before login is called, and both steps run on the UI
        // thread.
        ThreadUtils.runOnUIThread {
            VivoUnionSDK.registerAccountCallback(GetContext(), object : VivoAccountCallback {
                override fun onVivoAccountLogin(authToken: String?, openid: String?, vivoTokens: String?) {
                    LogUtil.Log(this, LogTag.Channel, "vivo Login success")
                    LoginSuccess("success")
                }

                override fun onVivoAccountLogout(status: Int) {
                    LogUtil.Log(this, LogTag.Channel, "vivo Login Logout")
                    if (!isLoginCallback)
                        LoginFail("onVivoAccountLogout")
                }

                override fun onVivoAccountLoginCancel() {
                    if (!isLoginCallback) {
                        // A cancel that comes before any success opens the login again, so the
                        // user is asked once more.
                        VivoUnionSDK.login(GetContext())
                        LoginFail("LoginCancel")
                    }
                    LogUtil.Log(this, LogTag.Channel, "vivo Login Cancel")
                }
            })
            VivoUnionSDK.login(GetContext())
        }
    }

    /**
     * This flag becomes true on the first success and is never reset here, so later logins,
     * logouts and cancels no longer report through the listener.
     */
    var isLoginCallback = false
    fun LoginSuccess(msg : String) {
        if (!isLoginCallback) {
            isLoginCallback = true
            // The `!!` relies on IAS having stored a non-null listener.
            mChannelListener!!.onLogin(true, msg)
        }
    }

    fun LoginFail(msg : String) {
    }

    fun CheckMinor(callBack: ICommonBool) {
        VivoUnionSDK.getRealNameInfo(GetContext(), object : VivoRealNameInfoCallback {
            // Only the status reaches the caller; nameType is dropped.
            override fun onGetRealNameInfoSucc(status: Boolean, nameType: Int) {
                callBack.Message(status)
            }
            override fun onGetRealNameInfoFailed() {
                callBack.Message(false)
            }
        })
    }

    fun Login() {
        // Login starts 800 ms after this call, on whatever thread DelayedCallBack uses, and
        // loginVivo then moves to the UI thread.
        ThreadUtils.DelayedCallBack({
            loginVivo()
        }, 800)
    }

    fun OpenAppPlay(url: String, callBack : ICommonNotice?): Boolean {
        if (existVivoAppPlay() ) {
            var id = url
            if (id.contains('/')) {
                val splitId = id.split('/')
                if (splitId.size > 1) {
                    id = splitId[splitId.size - 1]
                }
            }
            try {
                // setPackage sends the intent only to the vivo store. A launch exception falls
                // through to the false return, so the callback still fires exactly once.
                val intent = Intent("android.intent.action.VIEW", Uri.parse("market://details?id=$id"))
                intent.setPackage("com.bbk.appstore")
                GetContext().startActivity(intent)
                callBack?.Message()
                return true
            } catch (e: Exception) {
            }
        }
        // This is reached when the store is missing or the launch failed.
        callBack?.Message()
        return false
    }

    fun existVivoAppPlay(): Boolean {
        try {
            // From API 33 the PackageInfoFlags overload is used. A missing package throws and is
            // caught, which gives false.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                val info = GetContext().getPackageManager().getPackageInfo(appPlayName, PackageManager.PackageInfoFlags.of(PackageManager.GET_ACTIVITIES.toLong()))
                if (info != null)
                    return true
            } else {
                val info = GetContext().getPackageManager().getPackageInfo(appPlayName, PackageManager.GET_ACTIVITIES)
                if (info != null)
                    return true
            }
        } catch (e: Exception) {
        }
        return false
    }

    fun OnQuit() {
        if (!isInit)
            return
        // Confirming runs ADCA.OnQuit and then the NativeService quit; cancelling does nothing.
        VivoUnionSDK.exit(GetContext(), object : VivoExitCallback {
            override fun onExitConfirm() {
                ADCA.OnQuit()
                (ApplicationContext.Get(ApplicationContextId.NativeService) as NativeService).OnQuit()
            }
            override fun onExitCancel() {
            }
        })
    }

    fun OnPause(activity: Activity) {
        LogUtil.Log(this, LogTag.Channel, "vivo OnPause")
    }

    fun OnResume(activity: Activity) {
        LogUtil.Log(this, LogTag.Channel, "vivo OnResume")
    }

    fun CheckJumpToComment() {
        // The persisted flag stops the prompt from being scheduled again after the store page has
        // been opened once.
        if (AppKeyValue.GetBool("JumpToComment", false))
            return
        // evaluate_switch counts seconds: a value of 3 waits 3000 ms, and 0 or 1 skip the prompt.
        if (AdvertisingLogicConfigure.evaluate_switch > 1) {
            ThreadUtils.DelayedCallBack({
                // The jump is immediate only when the app has focus and the main context is
                // current. Otherwise the check is put off until a resume.
                if (ApplicationContext.controller.OnApplicationFocus && ApplicationContext.controller.CurrentContext() == ApplicationContextController.MainContext()) {
                    JumpToComment()
                } else {
                    // Wait until the main screen is resumed before asking for a review
                    jumpToCommentRunnable = Runnable {
                        // The runnable removes itself only after the main context resumes, so
                        // resumes of other screens leave it registered.
                        if (ApplicationContext.controller.CurrentContext() == ApplicationContextController.MainContext()) {
                            ThreadUtils.DelayedCallBack({
                                JumpToComment()
                            }, 1000)
                            AppManagerDelegates.ResumeListeners.remove(jumpToCommentRunnable)
                            jumpToCommentRunnable = null
                        }
                    }
                    AppManagerDelegates.ResumeListeners.add(jumpToCommentRunnable)
                }
            }, AdvertisingLogicConfigure.evaluate_switch*1000)
        }
    }
    /**
     * The runnable is held in a field so that it can remove itself from ResumeListeners.
     */
    var jumpToCommentRunnable : Runnable? = null

    /**
     * 跳转到评价
     */
    fun JumpToComment() : Boolean {
        if (AppKeyValue.GetBool("JumpToComment", false)) {
            Tools.ShowToast(ACCA.MainContext() , "已经评价过了")
        } else {
            // The flag is set before the store opens, so a failed or skipped open still counts as
            // done.
            AppKeyValue.SetBool("JumpToComment", true)
            if (canAppPlayComment) {
                // The id becomes "<packageName>&th_name=need_comment". It has no '/', so
                // OpenAppPlay passes it whole into the market URI.
                return OpenAppPlay("${GetContext().packageName}&th_name=need_comment", null)
            }
        }
        return false
    }

    /**
     * 获取版本号
     */
    private fun getVersionCode(activity: Activity, packageName: String): Long {
        var packageInfo: PackageInfo
        // -1 is returned when the package is not found.
        var versionCode: Long = -1
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                packageInfo = GetContext().getPackageManager().getPackageInfo(packageName, PackageManager.PackageInfoFlags.of(PackageManager.GET_META_DATA.toLong()))
            } else {
                packageInfo = activity.packageManager.getPackageInfo(packageName, PackageManager.GET_META_DATA)
            }
            // On API 28 and later the full long version code is used; on older versions the int
            // versionCode is widened.
            versionCode = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                packageInfo.longVersionCode
            } else {
                packageInfo.versionCode.toLong()
            }
        } catch (e: PackageManager.NameNotFoundException) {
        }
        return versionCode
    }

    companion object {
        @JvmStatic
        var instance: VivoConnectService? = null
        @JvmStatic
        var mdexClassLoader: DexClassLoader? = null
        @JvmStatic
        fun InitVIVOConnect(mApp: Application) {
            // Each call replaces the instance with a new one that has isInit false and no
            // listener.
            instance = VivoConnectService()
        }
    }
    fun sendCommandToServer(cmd: String, baseCommand: BaseCommand) {
        LoginLog(cmd, baseCommand)
    }
    fun LoginLog(cmd: String, baseCommand: BaseCommand) {
        // The command's key and JSON argument are logged next to the command name.
        val commandKey: Int = baseCommand.getCommandKey()
        val strJsonArg: String = baseCommand.getJsonArg()

        LogUtil.Log("CommandClient sendCommandToServer : $cmd -- $baseCommand -- $commandKey -- $strJsonArg")
    }
}
