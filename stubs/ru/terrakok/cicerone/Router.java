// Stand-in for Cicerone 2.x (ru.terrakok.cicerone): turns navigation calls into commands for the navigator
// set on its Cicerone's NavigatorHolder.
package ru.terrakok.cicerone;

import ru.terrakok.cicerone.commands.Back;
import ru.terrakok.cicerone.commands.Command;
import ru.terrakok.cicerone.commands.Forward;
import ru.terrakok.cicerone.commands.Replace;
import ru.terrakok.cicerone.commands.SystemMessage;

/**
 * Only forward, replace, exit and system-message calls exist in this stub; the Cicerone 2.x Router
 * also has navigation calls such as backTo and newRootScreen.
 */
public class Router {
    final NavigatorHolder holder = new NavigatorHolder();

    protected void executeCommand(Command command) {
        holder.execute(command);
    }

    public void navigateTo(String screenKey) {
        navigateTo(screenKey, null);
    }

    public void navigateTo(String screenKey, Object data) {
        executeCommand(new Forward(screenKey, data));
    }

    public void replaceScreen(String screenKey, Object data) {
        executeCommand(new Replace(screenKey, data));
    }

    public void exit() {
        executeCommand(new Back());
    }

    public void showSystemMessage(String message) {
        executeCommand(new SystemMessage(message));
    }
}
