/*
 * Tracks in-flight Glide load jobs by key in two separate maps. get picks a map by the caller's
 * flag, while put and remove pick it by the boolean job.p() returns. A lookup finds a job only
 * when that flag and p() agree.
 */
package com.valvirio.android;

import com.bumptech.glide.load.engine.g;

import java.util.HashMap;
import java.util.Map;

/**
 * Contains a map of the current {@link g} objects performing loads for given keys.
 */
public final class EngineJobRegistry {
  public final Map<Key, g> jobs = new HashMap<>();
  public final Map<Key, g> onlyCacheJobs = new HashMap<>();

  public g get(Key key, boolean onlyRetrieveFromCache) {
    return getJobMap(onlyRetrieveFromCache).get(key);
  }

  public void put(Key key, g job) {
    getJobMap(job.p()).put(key, job);
  }

  public void remove(Key key, g expected) {
    Map<Key, g> jobMap = getJobMap(expected.p());
    g current = jobMap.get(key);
    // Removes only when the stored job equals expected, so a stale job can't evict a different job
    // later put under the same key.
    if (expected.equals(current)) {
      jobMap.remove(key);
    }
  }

  public final Map<Key, g> getJobMap(boolean onlyRetrieveFromCache) {
    return onlyRetrieveFromCache ? onlyCacheJobs : jobs;
  }
}
