/* Stand-in for vivo's union (account) SDK (not served): command sent to the vivo service; see README. */
package com.vivo.unionsdk.cmd;

public abstract class BaseCommand {
    private final int commandKey;
    private final String jsonArg;

    protected BaseCommand(int commandKey, String jsonArg) {
        this.commandKey = commandKey;
        this.jsonArg = jsonArg;
    }

    public int getCommandKey() {
        return commandKey;
    }

    public String getJsonArg() {
        return jsonArg;
    }
}
