/*
 * Implements the channel interface by forwarding nearly every call to the single native method
 * SendUnityData. Each call packs the operation name as the first array element, followed by its
 * arguments, then casts the returned value to the type the interface declares. Callback variants
 * call their callback synchronously with that native result. Create or Start must run first to set
 * mApplication, because MainContext and isApp dereference it with "!!". Brand checks and the
 * instant-app check are answered locally from Build and PackageManager.
 */
package com.tencent

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Build
import android.util.Log

import com.tencent.interfaces.IChannelSDK
import com.tencent.interfaces.ICommonBool
import com.tencent.interfaces.ICommonNotice
import com.tencent.interfaces.ICommonString
import com.tencent.utils.Tools

class ChannelSDK : IChannelSDK {
     /**
      * Null until Create or Start copies the activity's application into it, so MainContext and
      * isApp throw a NullPointerException if called earlier.
      */
     override var mApplication: Application? = null


    override fun InitSDK(application: Application, data: String?) {
        // The "!!" turns a null data into a NullPointerException before anything is sent; the
        // array passed is ["InitSDK", application, data].
        SendUnityData(arrayOf("InitSDK",application,data!!))
        Log.i("ChannelSDK", "InitSDK")
    }

    override fun ParseData() {
        SendUnityData(arrayOf("ParseData"))
    }

    override fun InitSDK(data: String?) {
        SendUnityData(arrayOf("InitSDK",data!!))
        Log.i("ChannelSDK", "InitSDK")
    }

    override fun MainContext(): Context {
        return this.mApplication!!.applicationContext
    }

    override fun Create(mActivity: Activity?) {
        this.mApplication = mActivity!!.application
        SendUnityData(arrayOf("Create","Create"))
    }

    override fun CheckObb(callBack: ICommonNotice) {
        // A null or non-Boolean native result makes this cast throw; the callback runs only when
        // the result is true.
        val isObb =  SendUnityData(arrayOf("CheckObb")) as Boolean
        if (isObb) {
            callBack.Message()
        }
    }

    override fun Start(mActivity: Activity) {
        this.mApplication = mActivity.application
        SendUnityData(arrayOf("Start"))

        // Reads mApplication through ACCA.channelSDK rather than this; the toast is shown on each
        // call to Start.
        Tools.ShowToast(ACCA.channelSDK.mApplication,"Debug Model!!!!!!")
    }

    override fun onClickBackBtn() {
        SendUnityData(arrayOf("onClickBackBtn"))
    }

    override fun InitChannelSDK(callBack: ICommonBool?) {
        // With a null callBack the native call is skipped entirely, so no initialization request
        // is sent and only the log line runs.
        if (callBack!=null) {
            val result =  SendUnityData(arrayOf("InitChannelSDK")) as Boolean
            callBack.Message(result)
       }
        Log.i("ChannelSDK", "InitChannelSDK")
    }

    override fun InitAdSDK(callBack: ICommonNotice) {
        Log.i("ChannelSDK", "InitAdSDK")
        val result =  SendUnityData(arrayOf("InitAdSDK")) as Boolean
        if (result) {
            callBack.Message()
        }
    }

    override fun IsLoad(type: String?): Boolean {
        return SendUnityData(arrayOf("IsLoad",type!!)) as Boolean
    }

    override fun LoadAd(type: String?, callBack: ICommonString?) {
        if (callBack!=null) {
            val result = SendUnityData(arrayOf("LoadAd", type!!)) as String
            callBack.Message(result)
        }
    }

    override fun ShowAd(type: String?, callBack: ICommonString?) {
        if (callBack!=null) {
            val result = SendUnityData(arrayOf("ShowAd", type!!)) as String
            callBack.Message(result)
        }
    }

    override fun ShowAd(type: String?, obj: Array<Any>?, callBack: ICommonString?) {
        if (callBack!=null) {
            // Element order here is ["ShowAd", obj, type], with type last, whereas the
            // two-argument ShowAd sends ["ShowAd", type]. A null obj makes the cast throw before
            // the call.
            val result = SendUnityData(arrayOf("ShowAd", obj as Array<Any>, type!!)) as String
            callBack.Message(result)
        }
    }

    override fun HideAd(type: String?) {
        SendUnityData(arrayOf("HideAd", type!!))
    }

    override fun DestroyAd(type: String?) {
        SendUnityData(arrayOf("DestroyAd", type!!))
    }

    override fun SetBanneerState(state: Boolean?) {
        SendUnityData(arrayOf("SetBanneerState", state!!))
    }

    override fun CanShowBanneer(): Boolean {
        return SendUnityData(arrayOf("CanShowBanneer")) as Boolean
    }

    override fun ShowLoopInterstitialAd(callBack: ICommonString?) {
        if (callBack!=null) {
            val result = SendUnityData(arrayOf("ShowLoopInterstitialAd")) as String
            callBack.Message(result)
        }
    }

    override fun ShowQAd(callBack: ICommonString?){
        if (callBack!=null) {
            val result =  SendUnityData(arrayOf("ShowQAd")) as String
            callBack.Message(result)
        }
    }

    override fun ShowCIAd(callBack: ICommonString?) {
        if (callBack!=null) {
            val result =  SendUnityData(arrayOf("ShowCIAd")) as String
            callBack.Message(result)
        }
    }

    override fun FloatingButton(state: Int) {
        SendUnityData(arrayOf("FloatingButton",state))
    }

    override fun SplashLoadingView(state: String) {
        SendUnityData(arrayOf("SplashLoadingView",state))
    }

    override fun GetBool(key: String?, def: Boolean): Boolean {
        return SendUnityData(arrayOf("GetBool",key!!,def)) as Boolean
    }

    override fun SetBool(key: String?, data: Boolean) {
        SendUnityData(arrayOf("SetBool",key!!,data))
    }

    override fun GetString(key: String?, def: String?): String {
        return SendUnityData(arrayOf("GetString",key!!,def!!)) as String
    }

    override fun SetString(key: String?, data: String?) {
         SendUnityData(arrayOf("SetString",key!!,data!!))
    }

    override fun ClearData() {
        SendUnityData(arrayOf("ClearData"))
    }

    override fun GetAdControlState(key: String?): Boolean {
        return SendUnityData(arrayOf("GetAdControlState",key!!)) as Boolean
    }

    override fun CommonMethod(key : String?,parameter : Array<Any>?): Any? {
        // The parameter array is nested whole as the third element. For example, key "a" with [1,
        // 2] sends ["CommonMethod", "a", [1, 2]].
        return SendUnityData(arrayOf("CommonMethod",key!!, parameter!!))
    }


    override fun CommonMethod(key : String,parameter : Array<Any>?,def : Any?): Any? {
        // A null parameter is replaced by a one-element array holding an empty string, so both
        // branches send four elements; def must still be non-null.
        if(parameter == null){
            return SendUnityData(arrayOf("CommonMethod",key,arrayOf(""),def!!))
        }
        else{
            return SendUnityData(arrayOf("CommonMethod",key,parameter,def!!))
        }
    }

    override fun ShowPopup(pName: String, parameters: Array<Any>?) {
        // Both popup methods reuse the "CommonMethod" tag, with the popup name in the key slot.
        // HidePopup sends only two elements, ["CommonMethod", pName].
        SendUnityData(arrayOf("CommonMethod",pName,parameters!!))
    }

    override fun HidePopup(pName: String) {
        SendUnityData(arrayOf("CommonMethod",pName))
    }

    /**
     * Declared external, so its body comes from native code bound through JNI. Element 0 of datas
     * names the operation and the remaining elements are its arguments; callers cast whatever it
     * returns.
     */
    external fun SendUnityData(datas: Array<Any>): Any?

    override fun OpenAppPlay(url : String){
        SendUnityData(arrayOf("OpenAppPlay",url))
    }

    override fun isApp(): Boolean {
        // On API 26 (O) and above this reports whether the app runs as an instant app; below that
        // it returns the package manager's safe-mode flag instead.
        return if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
            this.mApplication!!.packageManager.isInstantApp
        }else{
            this.mApplication!!.packageManager.isSafeMode
        }
    }

    override fun isHuawei(): Boolean {
        // Compares Build.BRAND ignoring case, so "HUAWEI" and "Huawei" both match; the other brand
        // checks below use the same test with their own names.
        return Build.BRAND.equals("huawei", ignoreCase = true)
    }

    override fun isHonor(): Boolean {
        return Build.BRAND.equals("honor", ignoreCase = true)
    }
    override fun isOPPO(): Boolean {
        return Build.BRAND.equals("oppo", ignoreCase = true)
    }
    override fun isVIVO(): Boolean {
        return Build.BRAND.equals("vivo", ignoreCase = true)
    }
    override fun isXiaomi(): Boolean {
        return Build.BRAND.equals("xiaomi", ignoreCase = true)
    }

    override fun ShowLeisureSubjectButton(state: Boolean) {
        SendUnityData(arrayOf("ShowLeisureSubjectButton",state))
    }

    override fun DisabledLeisureSubjectButton() {
        SendUnityData(arrayOf("DisabledLeisureSubjectButton"))
    }

    override fun OPPOLeisureSubject() {
        SendUnityData(arrayOf("OPPOLeisureSubject"))
    }

    override fun DispatchTouchEvent(): Unit{
         SendUnityData(arrayOf("DispatchTouchEvent"))
    }

    fun GetByte(data: String?): ByteArray {
         // Has no override modifier, so it is reachable only through this class; the native result
         // is cast to ByteArray.
         return SendUnityData(arrayOf("GetByte",data!!)) as ByteArray
    }

    override fun IsDebug(): Boolean {
         // Both IsDebug and LogTag take their answer from native code, so a null native result
         // makes their casts throw.
         return SendUnityData(arrayOf("IsDebug")) as Boolean
    }
    override fun LogTag(): String {
         return SendUnityData(arrayOf("LogTag")) as String
    }

}
