// Stand-in for Cicerone 2.x (ru.terrakok.cicerone): holds the current Navigator and keeps the commands sent
// while none is set, handing them over once one is.
package ru.terrakok.cicerone;

import java.util.ArrayDeque;
import java.util.Queue;

import ru.terrakok.cicerone.commands.Command;

public class NavigatorHolder {
    private Navigator navigator;
    private final Queue<Command> pending = new ArrayDeque<>();

    public void setNavigator(Navigator navigator) {
        this.navigator = navigator;
        while (navigator != null && !pending.isEmpty()) navigator.applyCommand(pending.poll());
    }

    public void removeNavigator() {
        navigator = null;
    }

    void execute(Command command) {
        if (navigator != null) navigator.applyCommand(command);
        else pending.add(command);
    }
}
