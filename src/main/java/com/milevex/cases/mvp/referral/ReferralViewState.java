package com.milevex.cases.mvp.referral;

import com.mvp.presenter.a_2;
import com.mvp.presenter.b_2;
import com.mvp.presenter.c;
import com.dravalin.share.api.ads.Ad;
import com.dravalin.share.api.referral.model.Referral;

import java.util.Set;

/**
 * Wraps each ReferralView call in a command object, passes it to commands and runs it on every
 * view currently in a.
 */
public class ReferralViewState extends a_2<ReferralView> implements ReferralView {

    private c<ReferralView> commands = new c<>();

    @Override
    public void a(ReferralView referralView, Set<b_2<ReferralView>> viewCommands) {
        // The given commands are applied to the view only when commands.a() returns false;
        // otherwise this call does nothing.
        if (!commands.a()) {
            commands.a(referralView, viewCommands);
        }
    }

    @Override
    public void showLoadingProgress() {
        // Every view method here keeps the same order: build the command, pass it to commands.a,
        // return early if no view is attached, run it on each view after recording it in d(view),
        // then pass it to commands.b.
        ShowLoadingProgressCommand showLoadingProgressCommand = new ShowLoadingProgressCommand();
        commands.a(showLoadingProgressCommand);
        // With a null or empty view collection the command has still gone to commands.a, but
        // commands.b is never called for it.
        if (a == null || a.isEmpty()) {
            return;
        }
        for (ReferralView view : a) {
            // The command is recorded for the view before the view method runs, so it stays
            // recorded even if that call throws.
            d(view).add(showLoadingProgressCommand);
            view.showLoadingProgress();
        }
        // Reached only after every attached view has run the command.
        commands.b(showLoadingProgressCommand);
    }

    @Override
    public void hideLoadingProgress() {
        // Hide commands are separate objects; nothing here removes an earlier show command from
        // commands or from d(view).
        HideLoadingProgressCommand hideLoadingProgressCommand = new HideLoadingProgressCommand();
        commands.a(hideLoadingProgressCommand);
        if (a == null || a.isEmpty()) {
            return;
        }
        for (ReferralView view : a) {
            d(view).add(hideLoadingProgressCommand);
            view.hideLoadingProgress();
        }
        commands.b(hideLoadingProgressCommand);
    }

    @Override
    public void showEnterCodeDialog() {
        ShowEnterCodeDialogCommand showEnterCodeDialogCommand = new ShowEnterCodeDialogCommand();
        commands.a(showEnterCodeDialogCommand);
        if (a == null || a.isEmpty()) {
            return;
        }
        for (ReferralView view : a) {
            d(view).add(showEnterCodeDialogCommand);
            view.showEnterCodeDialog();
        }
        commands.b(showEnterCodeDialogCommand);
    }

    @Override
    public void hideEnterCodeDialog() {
        HideEnterCodeDialogCommand hideEnterCodeDialogCommand = new HideEnterCodeDialogCommand();
        commands.a(hideEnterCodeDialogCommand);
        if (a == null || a.isEmpty()) {
            return;
        }
        for (ReferralView view : a) {
            d(view).add(hideEnterCodeDialogCommand);
            view.hideEnterCodeDialog();
        }
        commands.b(hideEnterCodeDialogCommand);
    }

    @Override
    public void pasteToEnterCode(String code) {
        // The code is stored in the command as given, including null, so every later run passes
        // this same value.
        PasteToEnterCodeCommand pasteToEnterCodeCommand = new PasteToEnterCodeCommand(code);
        commands.a(pasteToEnterCodeCommand);
        if (a == null || a.isEmpty()) {
            return;
        }
        for (ReferralView view : a) {
            d(view).add(pasteToEnterCodeCommand);
            view.pasteToEnterCode(code);
        }
        commands.b(pasteToEnterCodeCommand);
    }

    @Override
    public void showInviteDialog() {
        ShowInviteDialogCommand showInviteDialogCommand = new ShowInviteDialogCommand();
        commands.a(showInviteDialogCommand);
        if (a == null || a.isEmpty()) {
            return;
        }
        for (ReferralView view : a) {
            d(view).add(showInviteDialogCommand);
            view.showInviteDialog();
        }
        commands.b(showInviteDialogCommand);
    }

    @Override
    public void hideInviteDialog() {
        HideInviteDialogCommand hideInviteDialogCommand = new HideInviteDialogCommand();
        commands.a(hideInviteDialogCommand);
        if (a == null || a.isEmpty()) {
            return;
        }
        for (ReferralView view : a) {
            d(view).add(hideInviteDialogCommand);
            view.hideInviteDialog();
        }
        commands.b(hideInviteDialogCommand);
    }

    @Override
    public void showCodeCopiedMessage() {
        ShowCodeCopiedMessageCommand showCodeCopiedMessageCommand = new ShowCodeCopiedMessageCommand();
        commands.a(showCodeCopiedMessageCommand);
        if (a == null || a.isEmpty()) {
            return;
        }
        for (ReferralView view : a) {
            d(view).add(showCodeCopiedMessageCommand);
            view.showCodeCopiedMessage();
        }
        commands.b(showCodeCopiedMessageCommand);
    }

    @Override
    public void showSendingProgress() {
        ShowSendingProgressCommand showSendingProgressCommand = new ShowSendingProgressCommand();
        commands.a(showSendingProgressCommand);
        if (a == null || a.isEmpty()) {
            return;
        }
        for (ReferralView view : a) {
            d(view).add(showSendingProgressCommand);
            view.showSendingProgress();
        }
        commands.b(showSendingProgressCommand);
    }

    @Override
    public void hideSendingProgress() {
        HideSendingProgressCommand hideSendingProgressCommand = new HideSendingProgressCommand();
        commands.a(hideSendingProgressCommand);
        if (a == null || a.isEmpty()) {
            return;
        }
        for (ReferralView view : a) {
            d(view).add(hideSendingProgressCommand);
            view.hideSendingProgress();
        }
        commands.b(hideSendingProgressCommand);
    }

    @Override
    public void showCodeError(Throwable throwable) {
        // The Throwable is held by the command for as long as the command itself is kept.
        ShowCodeErrorCommand showCodeErrorCommand = new ShowCodeErrorCommand(throwable);
        commands.a(showCodeErrorCommand);
        if (a == null || a.isEmpty()) {
            return;
        }
        for (ReferralView view : a) {
            d(view).add(showCodeErrorCommand);
            view.showCodeError(throwable);
        }
        commands.b(showCodeErrorCommand);
    }

    @Override
    public void setData(Referral referral) {
        SetDataCommand setDataCommand = new SetDataCommand(referral);
        commands.a(setDataCommand);
        if (a == null || a.isEmpty()) {
            return;
        }
        for (ReferralView view : a) {
            d(view).add(setDataCommand);
            view.setData(referral);
        }
        commands.b(setDataCommand);
    }

    @Override
    public void showError(Throwable throwable) {
        ShowErrorCommand showErrorCommand = new ShowErrorCommand(throwable);
        commands.a(showErrorCommand);
        if (a == null || a.isEmpty()) {
            return;
        }
        for (ReferralView view : a) {
            d(view).add(showErrorCommand);
            view.showError(throwable);
        }
        commands.b(showErrorCommand);
    }

    @Override
    public void bindAd(Ad[] ads) {
        // The array reference is stored without a copy; later changes to its elements are seen
        // when the command runs again.
        BindAdCommand bindAdCommand = new BindAdCommand(ads);
        commands.a(bindAdCommand);
        if (a == null || a.isEmpty()) {
            return;
        }
        for (ReferralView view : a) {
            d(view).add(bindAdCommand);
            view.bindAd(ads);
        }
        commands.b(bindAdCommand);
    }

    public class ShowLoadingProgressCommand extends b_2<ReferralView> {
        ShowLoadingProgressCommand() {
            // The first argument is the name of the ReferralView method this command calls.
            super("showLoadingProgress", com.b.a.b.a.c.class);
        }

        @Override
        public void a(ReferralView view) {
            view.showLoadingProgress();
            // Running the command also records it for that view, matching what the direct call
            // path does.
            ReferralViewState.this.d(view).add(this);
        }
    }

    public class HideLoadingProgressCommand extends b_2<ReferralView> {
        HideLoadingProgressCommand() {
            super("hideLoadingProgress", com.b.a.b.a.c.class);
        }

        @Override
        public void a(ReferralView view) {
            view.hideLoadingProgress();
            ReferralViewState.this.d(view).add(this);
        }
    }

    public class ShowEnterCodeDialogCommand extends b_2<ReferralView> {
        ShowEnterCodeDialogCommand() {
            super("showEnterCodeDialog", com.b.a.b.a.c.class);
        }

        @Override
        public void a(ReferralView view) {
            view.showEnterCodeDialog();
            ReferralViewState.this.d(view).add(this);
        }
    }

    public class HideEnterCodeDialogCommand extends b_2<ReferralView> {
        HideEnterCodeDialogCommand() {
            super("hideEnterCodeDialog", com.b.a.b.a.c.class);
        }

        @Override
        public void a(ReferralView view) {
            view.hideEnterCodeDialog();
            ReferralViewState.this.d(view).add(this);
        }
    }

    public class PasteToEnterCodeCommand extends b_2<ReferralView> {

        public final String code;

        PasteToEnterCodeCommand(String code) {
            super("pasteToEnterCode", com.b.a.b.a.c.class);
            this.code = code;
        }

        @Override
        public void a(ReferralView view) {
            view.pasteToEnterCode(code);
            ReferralViewState.this.d(view).add(this);
        }
    }

    public class ShowInviteDialogCommand extends b_2<ReferralView> {
        ShowInviteDialogCommand() {
            super("showInviteDialog", com.b.a.b.a.c.class);
        }

        @Override
        public void a(ReferralView view) {
            view.showInviteDialog();
            ReferralViewState.this.d(view).add(this);
        }
    }

    public class HideInviteDialogCommand extends b_2<ReferralView> {
        HideInviteDialogCommand() {
            super("hideInviteDialog", com.b.a.b.a.c.class);
        }

        @Override
        public void a(ReferralView view) {
            view.hideInviteDialog();
            ReferralViewState.this.d(view).add(this);
        }
    }

    public class ShowCodeCopiedMessageCommand extends b_2<ReferralView> {
        ShowCodeCopiedMessageCommand() {
            super("showCodeCopiedMessage", com.b.a.b.a.c.class);
        }

        @Override
        public void a(ReferralView view) {
            view.showCodeCopiedMessage();
            ReferralViewState.this.d(view).add(this);
        }
    }

    public class ShowSendingProgressCommand extends b_2<ReferralView> {
        ShowSendingProgressCommand() {
            super("showSendingProgress", com.b.a.b.a.c.class);
        }

        @Override
        public void a(ReferralView view) {
            view.showSendingProgress();
            ReferralViewState.this.d(view).add(this);
        }
    }

    public class HideSendingProgressCommand extends b_2<ReferralView> {
        HideSendingProgressCommand() {
            super("hideSendingProgress", com.b.a.b.a.c.class);
        }

        @Override
        public void a(ReferralView view) {
            view.hideSendingProgress();
            ReferralViewState.this.d(view).add(this);
        }
    }

    public class ShowCodeErrorCommand extends b_2<ReferralView> {

        public final Throwable error;

        ShowCodeErrorCommand(Throwable error) {
            super("showCodeError", com.b.a.b.a.c.class);
            this.error = error;
        }

        @Override
        public void a(ReferralView view) {
            view.showCodeError(error);
            ReferralViewState.this.d(view).add(this);
        }
    }

    public class SetDataCommand extends b_2<ReferralView> {

        public final Referral data;

        SetDataCommand(Referral referral) {
            // Unlike every other command in this class, this one passes com.b.a.b.a.a_2 as its
            // second argument; the rest pass com.b.a.b.a.c.
            super("setData", com.b.a.b.a.a_2.class);
            data = referral;
        }

        @Override
        public void a(ReferralView view) {
            view.setData(data);
            ReferralViewState.this.d(view).add(this);
        }
    }

    public class ShowErrorCommand extends b_2<ReferralView> {

        public final Throwable error;

        ShowErrorCommand(Throwable error) {
            super("showError", com.b.a.b.a.c.class);
            this.error = error;
        }

        @Override
        public void a(ReferralView view) {
            view.showError(error);
            ReferralViewState.this.d(view).add(this);
        }
    }

    public class BindAdCommand extends b_2<ReferralView> {

        /**
         * Holds the caller's array itself, not a copy.
         */
        public final Ad[] ads;

        BindAdCommand(Ad[] ads) {
            super("bindAd", com.b.a.b.a.c.class);
            this.ads = ads;
        }

        @Override
        public void a(ReferralView view) {
            view.bindAd(ads);
            ReferralViewState.this.d(view).add(this);
        }
    }
}
