/*
 * Builds MediaViewModel for ViewModelProvider; the requested class must be MediaViewModel or one
 * of its supertypes, else IllegalArgumentException is thrown.
 */
package com.zoho.desk.filechooser;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

public final class MediaViewModelFactory implements ViewModelProvider.Factory {

    @Override
    public final ViewModel create(Class aClass) {
        if (!aClass.isAssignableFrom(MediaViewModel.class)) {
            throw new IllegalArgumentException("Unknown ViewModel class");
        } else {
            return new MediaViewModel();
        }
    }
}
