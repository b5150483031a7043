package com.umeng.Scenes.Home.Context;

import com.umeng.Infrastructure.Contexts.IContextUnit;
import com.umeng.Scenes.Home.Context.Units.Channel.ParentControlManager;

import java.util.HashMap;

/**
 * The home scene's context: its units by HomeContextId, started with the application's.
 */
public class HomeContext {
    private static final HashMap<Integer, IContextUnit> units = new HashMap<>();

    public static IContextUnit Get(int id) {
        return units.get(id);
    }

    public static void Start() {
        IContextUnit unit = new ParentControlManager();
        units.put(unit.Id(), unit);
        unit.Bind();
        unit.Start();
    }
}
