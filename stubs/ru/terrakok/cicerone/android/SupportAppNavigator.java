// Stand-in for Cicerone 2.x (ru.terrakok.cicerone.android): a Navigator that opens a screen as an activity
// when createActivityIntent gives an intent and else as a support fragment in the container.
package ru.terrakok.cicerone.android;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.widget.Toast;

import ru.terrakok.cicerone.Navigator;
import ru.terrakok.cicerone.commands.Back;
import ru.terrakok.cicerone.commands.Command;
import ru.terrakok.cicerone.commands.Forward;
import ru.terrakok.cicerone.commands.Replace;
import ru.terrakok.cicerone.commands.SystemMessage;

public abstract class SupportAppNavigator implements Navigator {
    private final FragmentActivity activity;
    private final FragmentManager fragmentManager;
    private final int containerId;

    public SupportAppNavigator(FragmentActivity activity, int containerId) {
        this.activity = activity;
        this.fragmentManager = activity.getSupportFragmentManager();
        this.containerId = containerId;
    }

    /**
     * Only Forward, Replace, Back and SystemMessage are handled here, and any other command is
     * silently ignored; the Cicerone 2.x navigator also handles BackTo, popping back to a named
     * screen.
     */
    @Override
    public void applyCommand(Command command) {
        if (command instanceof Forward) {
            Forward forward = (Forward) command;
            Intent intent = createActivityIntent(forward.getScreenKey(), forward.getTransitionData());
            if (intent != null) {
                activity.startActivity(intent);
            } else {
                fragmentManager.beginTransaction()
                        .replace(containerId, fragment(forward.getScreenKey(), forward.getTransitionData()))
                        .addToBackStack(forward.getScreenKey())
                        .commit();
            }
        } else if (command instanceof Replace) {
            Replace replace = (Replace) command;
            Intent intent = createActivityIntent(replace.getScreenKey(), replace.getTransitionData());
            if (intent != null) {
                activity.startActivity(intent);
                activity.finish();
            } else if (fragmentManager.getBackStackEntryCount() > 0) {
                fragmentManager.popBackStackImmediate();
                fragmentManager.beginTransaction()
                        .replace(containerId, fragment(replace.getScreenKey(), replace.getTransitionData()))
                        .addToBackStack(replace.getScreenKey())
                        .commit();
            } else {
                fragmentManager.beginTransaction()
                        .replace(containerId, fragment(replace.getScreenKey(), replace.getTransitionData()))
                        .commit();
            }
        } else if (command instanceof Back) {
            if (fragmentManager.getBackStackEntryCount() > 0) fragmentManager.popBackStackImmediate();
            else exit();
        } else if (command instanceof SystemMessage) {
            showSystemMessage(((SystemMessage) command).getMessage());
        }
    }

    private Fragment fragment(String screenKey, Object data) {
        Fragment fragment = createFragment(screenKey, data);
        if (fragment == null) throw new RuntimeException("Can't create a screen for passed screenKey: " + screenKey);
        return fragment;
    }

    protected abstract Intent createActivityIntent(String screenKey, Object data);

    protected abstract Fragment createFragment(String screenKey, Object data);

    protected void showSystemMessage(String message) {
        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
    }

    protected void exit() {
        activity.finish();
    }
}
