// Stand-in for the unserved androidx.databinding runtime: asks every registered module mapper (and
// the mappers each one depends on) in turn. Mappers are registered by class name and loaded on first
// use; a module whose mapper isn't built binds no layouts.
package androidx.databinding;

import android.view.View;

import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

public class MergedDataBinderMapper extends DataBinderMapper {
    private final List<String> mMapperNames = new CopyOnWriteArrayList<>();
    private final List<DataBinderMapper> mMappers = new CopyOnWriteArrayList<>();
    private final Set<Class<?>> mAdded = new HashSet<>();

    protected void addMapper(String mapperClassName) {
        mMapperNames.add(mapperClassName);
    }

    private void add(DataBinderMapper mapper) {
        if (mAdded.add(mapper.getClass())) {
            mMappers.add(mapper);
            for (DataBinderMapper dependency : mapper.collectDependencies()) {
                add(dependency);
            }
        }
    }

    private synchronized List<DataBinderMapper> mappers() {
        for (String name : mMapperNames) {
            // The name is dropped before loading, so a class not found is never tried again; the
            // library keeps such names and retries them whenever its loaded mappers find nothing.
            mMapperNames.remove(name);
            try {
                add((DataBinderMapper) Class.forName(name).getDeclaredConstructor().newInstance());
            } catch (ClassNotFoundException notBuilt) {
                // this module's bindings are not part of the build
            } catch (ReflectiveOperationException e) {
                // Other reflective failures throw here, where the library logs them and goes on.
                throw new IllegalStateException("Cannot create " + name, e);
            }
        }
        return mMappers;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        for (DataBinderMapper mapper : mappers()) {
            ViewDataBinding binding = mapper.getDataBinder(component, view, layoutId);
            if (binding != null) {
                return binding;
            }
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        for (DataBinderMapper mapper : mappers()) {
            ViewDataBinding binding = mapper.getDataBinder(component, views, layoutId);
            if (binding != null) {
                return binding;
            }
        }
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        for (DataBinderMapper mapper : mappers()) {
            int layoutId = mapper.getLayoutId(tag);
            if (layoutId != 0) {
                return layoutId;
            }
        }
        return 0;
    }

    @Override
    public String convertBrIdToString(int id) {
        for (DataBinderMapper mapper : mappers()) {
            String name = mapper.convertBrIdToString(id);
            if (name != null) {
                return name;
            }
        }
        return null;
    }
}
