package com.umeng.Scenes.Start.Context;

import android.app.Activity;

import com.umeng.Infrastructure.Contexts.IContextUnit;
import com.umeng.Infrastructure.Services.Backend.Protocol.PackageConfig;
import com.umeng.Infrastructure.Services.Native.NativeService;
import com.umeng.Infrastructure.UiComponents.Dialog.DialogManager;
import com.umeng.Scenes.Home.Context.HomeContext;
import com.umeng.Scenes.Start.Context.Units.Flow.FlowManager;

import java.util.HashMap;

/**
 * The application's context: its units by ApplicationContextId, started on the game's main activity.
 */
public class ApplicationContext {
    public static final ApplicationContextController controller = new ApplicationContextController();
    private static final HashMap<Integer, IContextUnit> units = new HashMap<>();

    public static IContextUnit Get(int id) {
        return units.get(id);
    }

    public static void Start(Activity activity) {
        controller.SetMainContext(activity);
        PackageConfig.Load(activity);
        IContextUnit[] list = {new NativeService(), new FlowManager(), new DialogManager()};
        units.clear();
        for (IContextUnit unit : list) {
            units.put(unit.Id(), unit);
        }
        for (IContextUnit unit : list) {
            unit.Bind();
        }
        for (IContextUnit unit : list) {
            unit.Start();
        }
        HomeContext.Start();
    }
}
