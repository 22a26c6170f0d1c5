package com.valvirio.android;

public interface Transformer {

  LoadedResource transform(LoadedResource resource, LoadOptions options);
}
