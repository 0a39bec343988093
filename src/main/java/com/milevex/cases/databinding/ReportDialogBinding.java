/*
 * Keeps three string properties in step with a dialog's views. Each setter stores its value, sets
 * its dirty bit under the lock and requests a rebind. executeBindings later clears the flags and
 * writes only the views whose own bit, or the full-refresh bit, is set. Typing in messageText runs
 * the inverse listener, which calls setMessage, so the message property follows what the user
 * typed.
 */
package com.milevex.cases.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.InverseBindingListener;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.cds.dotacases.R;

/**
 * Binds the store's report dialog: the title and details as text, and a two-way message input
 * whose typed text is written back to message.
 */
public class ReportDialogBinding extends ViewDataBinding {

    public final EditText messageText;
    private final TextView titleText;
    private final TextView detailsText;
    private String mTitle;
    private String mDetails;
    private String mMessage;
    /**
     * Dirty bits: 0x1 title, 0x2 details, 0x4 message, 0x8 full refresh.
     */
    private long mDirtyFlags = -1;

    // writes the text typed into messageText back to the message property
    private final InverseBindingListener messageTextListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Goes through setMessage, so typed text also sets bit 0x4, notifies observers of
            // property 19 and schedules a rebind that writes the same text back to the view.
            setMessage(TextViewBindingAdapter.getTextString(messageText));
        }
    };

    public ReportDialogBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Four slots: index 0 is the root, and 1 to 3 are the title, details and message views;
        // each tag is cleared once its view is taken.
        Object[] bindings = mapBindings(bindingComponent, root, 4, null, null);
        ((View) bindings[0]).setTag(null);
        this.titleText = (TextView) bindings[1];
        this.titleText.setTag(null);
        this.detailsText = (TextView) bindings[2];
        this.detailsText.setTag(null);
        this.messageText = (EditText) bindings[3];
        this.messageText.setTag(null);
        setRootTag(root);
        // Sets the full-refresh bit, so the first pass fills all three views and attaches the text
        // watcher.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces any pending bits instead of adding to them; 0x8 alone is enough, because
            // every test in executeBindings includes it.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Ids 30, 6 and 19 route to title, details and message, the same ids the setters notify;
        // any other id returns false, which tells the caller the variable was not taken.
        if (30 == variableId) {
            setTitle((String) variable);
        } else if (6 == variableId) {
            setDetails((String) variable);
        } else if (19 == variableId) {
            setMessage((String) variable);
        } else {
            return false;
        }
        return true;
    }

    public void setTitle(String title) {
        this.mTitle = title;
        synchronized (this) {
            // Bits are set under the object's lock, the same lock executeBindings uses to read and
            // clear them.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }

    public String getTitle() {
        return mTitle;
    }

    public void setDetails(String details) {
        this.mDetails = details;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    public String getDetails() {
        return mDetails;
    }

    public void setMessage(String message) {
        this.mMessage = message;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }

    public String getMessage() {
        return mMessage;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Read and cleared together, so a setter that runs during this pass sets a fresh bit
            // and its rebind request is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Example: after only setDetails, dirtyFlags is 0x2; 0x2 & 0x9 is 0, 0x2 & 0xa is 0x2 and
        // 0x2 & 0xc is 0, so only detailsText is written.
        if ((dirtyFlags & 0x9L) != 0) {
            TextViewBindingAdapter.setText(this.titleText, mTitle);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            TextViewBindingAdapter.setText(this.detailsText, mDetails);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            TextViewBindingAdapter.setText(this.messageText, mMessage);
        }
        // The text watcher is attached only on the full refresh from the constructor.
        if ((dirtyFlags & 0x8L) != 0) {
            // Only the after-change callback is given; the before-change and on-change callbacks
            // stay null.
            TextViewBindingAdapter.setTextWatcher(this.messageText, null, null, null, messageTextListener);
        }
    }

    public static ReportDialogBinding inflate(LayoutInflater inflater) {
        // The view is inflated without a parent, then checked and bound through bind like any
        // other root.
        return bind(inflater.inflate(R.layout.report_dialog, null, false), DataBindingUtil.getDefaultComponent());
    }

    public static ReportDialogBinding bind(View view, DataBindingComponent bindingComponent) {
        // Any other tag, null included, throws, because the constructor relies on the tagged views
        // of this one layout.
        if (!"layout/report_dialog_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ReportDialogBinding(bindingComponent, view);
    }
}
