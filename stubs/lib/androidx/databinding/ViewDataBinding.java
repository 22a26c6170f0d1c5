// Stand-in for the unserved androidx.databinding runtime: the base of every generated binding. It maps
// the views of an inflated processed-form layout (root tag "layout/<name>_0", "binding_N" tags, the
// ids the binding lists, included layouts) into the binding's slots, watches the Observables, LiveData
// and flows that executeBindings registers, and reruns executeBindings on the main thread when one of
// them changes (once the lifecycle owner, if any, is started).
package androidx.databinding;

import android.os.Handler;
import android.os.Looper;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

public abstract class ViewDataBinding extends BaseObservable {
    /** View tag key of a binding's root; outside the ids aapt hands out, as the stand-in has no resources. */
    private static final int BINDING_TAG = 0x7fff0001;
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    final DataBindingComponent mBindingComponent;
    private final View mRoot;
    private final Object[] mTargets;
    private final Registration[] mRegistrations;
    private ViewDataBinding mContainingBinding;
    private LifecycleOwner mLifecycleOwner;
    private boolean mPendingRebind;
    private boolean mExecuting;
    private boolean mRegistering;
    private final Runnable mRebind = () -> {
        synchronized (this) {
            mPendingRebind = false;
        }
        // Rebinds even while the root is detached from its window; the library instead waits until
        // the root is attached again before rebinding.
        executePendingBindings();
    };
    private final DefaultLifecycleObserver mOnStart = new DefaultLifecycleObserver() {
        @Override
        public void onStart(LifecycleOwner owner) {
            executePendingBindings();
        }
    };

    protected ViewDataBinding(Object bindingComponent, View root, int localFieldCount) {
        mBindingComponent = (DataBindingComponent) bindingComponent;
        mRoot = root;
        mTargets = new Object[localFieldCount];
        mRegistrations = new Registration[localFieldCount];
    }

    public abstract void invalidateAll();

    public abstract boolean hasPendingBindings();

    public abstract boolean setVariable(int variableId, Object value);

    protected abstract void executeBindings();

    protected abstract boolean onFieldChange(int localFieldId, Object object, int fieldId);

    public View getRoot() {
        return mRoot;
    }

    protected void setRootTag(View view) {
        view.setTag(BINDING_TAG, this);
    }

    static ViewDataBinding getBinding(View view) {
        Object binding = view.getTag(BINDING_TAG);
        return binding instanceof ViewDataBinding ? (ViewDataBinding) binding : null;
    }

    /** An included layout's binding rebinds with this one. */
    protected void setContainedBinding(ViewDataBinding included) {
        if (included != null) {
            included.mContainingBinding = this;
        }
    }

    public void setLifecycleOwner(LifecycleOwner owner) {
        if (mLifecycleOwner == owner) {
            return;
        }
        if (mLifecycleOwner != null) {
            mLifecycleOwner.getLifecycle().removeObserver(mOnStart);
        }
        mLifecycleOwner = owner;
        if (owner != null) {
            owner.getLifecycle().addObserver(mOnStart);
        }
        for (Registration registration : mRegistrations) {
            if (registration != null) {
                registration.setLifecycleOwner(owner);
            }
        }
    }

    protected void requestRebind() {
        if (mContainingBinding != null) {
            mContainingBinding.requestRebind();
            return;
        }
        if (mLifecycleOwner != null && !mLifecycleOwner.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
            return; // runs when the owner starts
        }
        synchronized (this) {
            if (mPendingRebind) {
                return;
            }
            mPendingRebind = true;
        }
        // The rebind goes out as a main-thread Handler message; the library posts it as a
        // Choreographer frame callback, so there it runs with the next frame.
        MAIN.post(mRebind);
    }

    public void executePendingBindings() {
        if (mContainingBinding != null) {
            mContainingBinding.executePendingBindings();
        } else {
            executeBindingsInternal();
        }
    }

    private void executeBindingsInternal() {
        if (mExecuting) {
            requestRebind();
            return;
        }
        if (!hasPendingBindings()) {
            return;
        }
        // No OnRebindCallback is told before or after executeBindings here, nor can one halt it,
        // as it can in the library.
        mExecuting = true;
        try {
            executeBindings();
        } finally {
            mExecuting = false;
        }
    }

    protected static void executeBindingsOn(ViewDataBinding other) {
        other.executeBindingsInternal();
    }

    /** Called by a watched source; rebinds if the binding uses what changed. */
    void handleFieldChange(int localFieldId, Object source, int fieldId) {
        if (!mRegistering && onFieldChange(localFieldId, source, fieldId)) {
            requestRebind();
        }
    }

    protected boolean updateRegistration(int localFieldId, Observable observable) {
        // The callback holds this binding strongly, so the watched Observable keeps it reachable;
        // the library's listeners hold the binding only through a weak reference.
        return updateRegistration(localFieldId, observable, (id, target) -> new Registration() {
            final Observable.OnPropertyChangedCallback callback = new Observable.OnPropertyChangedCallback() {
                @Override
                public void onPropertyChanged(Observable sender, int propertyId) {
                    handleFieldChange(id, sender, propertyId);
                }
            };

            {
                ((Observable) target).addOnPropertyChangedCallback(callback);
            }

            @Override
            public void setLifecycleOwner(LifecycleOwner owner) {
            }

            @Override
            public void remove() {
                ((Observable) target).removeOnPropertyChangedCallback(callback);
            }
        });
    }

    /** LiveData is watched only while a lifecycle owner is set, and follows its lifecycle. */
    @SuppressWarnings("unchecked")
    protected boolean updateLiveDataRegistration(int localFieldId, LiveData<?> liveData) {
        return updateRegistration(localFieldId, liveData, (id, target) -> new Registration() {
            final LiveData<Object> data = (LiveData<Object>) target;
            final Observer<Object> observer = value -> handleFieldChange(id, data, 0);

            @Override
            public void setLifecycleOwner(LifecycleOwner owner) {
                data.removeObserver(observer);
                if (owner != null) {
                    data.observe(owner, observer);
                }
            }

            @Override
            public void remove() {
                data.removeObserver(observer);
            }
        });
    }

    boolean updateRegistration(int localFieldId, Object target, Registrar registrar) {
        if (mTargets[localFieldId] == target) {
            return false;
        }
        if (mRegistrations[localFieldId] != null) {
            mRegistrations[localFieldId].remove();
            mRegistrations[localFieldId] = null;
        }
        mTargets[localFieldId] = target;
        if (target != null) {
            mRegistering = true; // executeBindings reads the current value itself
            try {
                Registration registration = registrar.register(localFieldId, target);
                registration.setLifecycleOwner(mLifecycleOwner);
                mRegistrations[localFieldId] = registration;
            } finally {
                mRegistering = false;
            }
        }
        return true;
    }

    /** One watched source of a local field. */
    interface Registration {
        void setLifecycleOwner(LifecycleOwner owner);

        void remove();
    }

    interface Registrar {
        Registration register(int localFieldId, Object target);
    }

    public static boolean safeUnbox(Boolean value) {
        return value != null && value;
    }

    protected static <T extends ViewDataBinding> T inflateInternal(LayoutInflater inflater, int layoutId, ViewGroup parent,
            boolean attachToParent, Object bindingComponent) {
        return DataBindingUtil.inflate(inflater, layoutId, parent, attachToParent, (DataBindingComponent) bindingComponent);
    }

    protected static ViewDataBinding bind(Object bindingComponent, View view, int layoutId) {
        return DataBindingUtil.bind((DataBindingComponent) bindingComponent, view, layoutId);
    }

    /**
     * Puts into slot N each view tagged "binding_N" (the root, tagged "layout/<name>_0", into slot 0),
     * each view whose id viewsWithIds lists into its slot, and each included layout's binding into the
     * slot that includes gives it.
     */
    protected static Object[] mapBindings(DataBindingComponent component, View root, int numBindings,
            IncludedLayouts includes, SparseIntArray viewsWithIds) {
        Object[] bindings = new Object[numBindings];
        mapBindings(component, root, bindings, includes, viewsWithIds, true);
        return bindings;
    }

    private static void mapBindings(DataBindingComponent component, View view, Object[] bindings,
            IncludedLayouts includes, SparseIntArray viewsWithIds, boolean isRoot) {
        Object tag = view.getTag();
        String text = tag instanceof String ? (String) tag : "";
        int index = -1;
        if (isRoot && text.startsWith("layout")) {
            // A root tag with no number after its last underscore throws NumberFormatException
            // here; the library checks for digits first and otherwise ignores the tag.
            index = Integer.parseInt(text.substring(text.lastIndexOf('_') + 1));
        } else if (text.startsWith("binding_")) {
            index = Integer.parseInt(text.substring("binding_".length()));
        } else if (view.getId() != View.NO_ID && viewsWithIds != null) {
            index = viewsWithIds.get(view.getId(), -1);
        }
        if (index >= 0 && bindings[index] == null) {
            bindings[index] = view;
        }
        if (!(view instanceof ViewGroup)) {
            return;
        }
        ViewGroup group = (ViewGroup) view;
        // Includes are looked up under a view found through viewsWithIds as well; the library
        // looks them up only under views found by their tag.
        String[] names = index >= 0 && includes != null ? includes.layouts[index] : null;
        boolean[] used = names != null ? new boolean[names.length] : null;
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            int include = names != null ? includeOf(child, names, used) : -1;
            if (include >= 0) {
                used[include] = true;
                // Each include is bound from this one child; the library, when an included merge
                // layout leaves several roots side by side, binds them together as one binding.
                bindings[includes.indexes[index][include]] =
                        DataBindingUtil.bind(component, child, includes.layoutIds[index][include]);
            } else {
                mapBindings(component, child, bindings, includes, viewsWithIds, false);
            }
        }
    }

    /** The first unused include whose layout this child is the root of ("layout/<name>_0"), or -1. */
    private static int includeOf(View child, String[] names, boolean[] used) {
        Object tag = child.getTag();
        if (!(tag instanceof String) || !((String) tag).startsWith("layout/")) {
            return -1;
        }
        String text = (String) tag;
        String name = text.substring("layout/".length(), text.lastIndexOf('_'));
        for (int k = 0; k < names.length; k++) {
            if (!used[k] && names[k].equals(name)) {
                return k;
            }
        }
        return -1;
    }

    /** For each slot, the layouts included directly under that view and the slots their bindings take. */
    public static class IncludedLayouts {
        final String[][] layouts;
        final int[][] indexes;
        final int[][] layoutIds;

        public IncludedLayouts(int bindingCount) {
            layouts = new String[bindingCount][];
            indexes = new int[bindingCount][];
            layoutIds = new int[bindingCount][];
        }

        public void setIncludes(int index, String[] layouts, int[] indexes, int[] layoutIds) {
            this.layouts[index] = layouts;
            this.indexes[index] = indexes;
            this.layoutIds[index] = layoutIds;
        }
    }
}
