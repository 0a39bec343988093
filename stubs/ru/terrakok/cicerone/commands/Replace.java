// Stand-in for Cicerone 2.x (ru.terrakok.cicerone.commands): put a new screen in place of the current one.
package ru.terrakok.cicerone.commands;

public class Replace implements Command {
    private final String screenKey;
    private final Object transitionData;

    public Replace(String screenKey, Object transitionData) {
        this.screenKey = screenKey;
        this.transitionData = transitionData;
    }

    public String getScreenKey() {
        return screenKey;
    }

    public Object getTransitionData() {
        return transitionData;
    }
}
