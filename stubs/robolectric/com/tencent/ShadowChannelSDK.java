/* Stand-in for the Unity game: the native side of ChannelSDK.SendUnityData, as a Robolectric shadow; see README. */
package com.tencent;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.tencent.interfaces.ICommonBool;
import com.tencent.interfaces.ICommonInt;
import com.tencent.interfaces.ICommonNotice;
import com.tencent.interfaces.ICommonObject;
import com.tencent.interfaces.ICommonString;
import com.tencent.message.MessageDispatcher;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/**
 * Answers each command with a value of the type ChannelSDK expects, keeps the game's data in a map,
 * calls back the callbacks handed to it, and tells the SDK when data is parsed and the splash is over.
 */
@Implements(className = "com.tencent.ChannelSDK")
public class ShadowChannelSDK {
    /** The game's debug switch. */
    public static boolean debug = true;
    /** The game's answer to CheckObb. */
    public static boolean obb = true;
    /** Every command that reached the game, in order (for tests to read). */
    public static final List<Object[]> received = new ArrayList<>();
    public static final long SPLASH_MILLIS = 2000;
    static final HashMap<String, Object> data = new HashMap<>();
    static final Handler handler = new Handler(Looper.getMainLooper());

    @Implementation
    protected Object SendUnityData(Object[] datas) {
        received.add(datas);
        Object answer = Answer((String) datas[0], datas);
        if (!datas[0].equals("IsDebug") && !datas[0].equals("LogTag")) Log.i("Game", Arrays.deepToString(datas) + " -> " + (answer instanceof byte[] ? Arrays.toString((byte[]) answer) : answer));
        return answer;
    }

    static void Tell(String message, long delayMillis) {
        handler.postDelayed(() -> {
            Log.i("Game", "tells " + message);
            MessageDispatcher.getInstance().SendMessage(message);
        }, delayMillis);
    }

    static Object Answer(String command, Object[] datas) {
        switch (command) {
            case "Create":
                Tell("SplashAdHide", SPLASH_MILLIS);
                return null;
            case "ParseData":
                Tell("LoadDataComplete", 0);
                return null;
            case "CheckObb":
                return obb;
            case "InitChannelSDK":
            case "InitAdSDK":
            case "IsLoad":
            case "CanShowBanneer":
            case "GetAdControlState":
                return true;
            case "IsDebug":
                return debug;
            case "LogTag":
                return "Game";
            case "LoadAd":
            case "ShowAd":
            case "ShowLoopInterstitialAd":
            case "ShowQAd":
            case "ShowCIAd":
                return Arrays.deepToString(datas);
            case "SetBool":
            case "SetString":
                data.put((String) datas[1], datas[2]);
                return null;
            case "GetBool":
            case "GetString":
                return data.containsKey(datas[1]) ? data.get(datas[1]) : datas[2];
            case "ClearData":
                data.clear();
                return null;
            case "GetByte":
                return ((String) datas[1]).getBytes(StandardCharsets.UTF_8);
            case "CommonMethod":
                if (datas.length > 2) {
                    for (Object parameter : (Object[]) datas[2]) {
                        CallBack(parameter, (String) datas[1]);
                    }
                }
                return datas.length > 3 ? datas[3] : null;
            default:
                return null;
        }
    }

    static void CallBack(Object callBack, String key) {
        if (callBack instanceof ICommonNotice) {
            ((ICommonNotice) callBack).Message();
        } else if (callBack instanceof ICommonBool) {
            ((ICommonBool) callBack).Message(true);
        } else if (callBack instanceof ICommonString) {
            ((ICommonString) callBack).Message(key);
        } else if (callBack instanceof ICommonInt) {
            ((ICommonInt) callBack).Message(0);
        } else if (callBack instanceof ICommonObject) {
            ((ICommonObject) callBack).Message(key);
        }
    }
}
