/*
 * Contract for producing one Glide Resource from another, given the load's Options.
 */
package com.valvirio.android;

import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.Options;

public interface Transformer {

  Resource transform(Resource resource, Options options);
}
