package androidx.core.app;

import android.content.Intent;

/**
 * A JobIntentService that outlives the SecurityException and IllegalArgumentException the job
 * scheduler throws on Android 8+ when a work item of a job that has already finished is dequeued
 * or completed; such an item is dropped instead of crashing the app. It sits in this package
 * because dequeueWork and GenericWorkItem are package-private.
 */
public abstract class SafeJobIntentService extends JobIntentService {

    @Override
    GenericWorkItem dequeueWork() {
        try {
            final GenericWorkItem item = super.dequeueWork();
            // Each item is wrapped so its complete() absorbs the same failures.
            return item == null ? null : new SafeWorkItem(item);
        } catch (SecurityException e) {
            // Returning null reports that there is no further work, so the dead job's remaining
            // items are dropped.
            return null;
        }
    }

    private static final class SafeWorkItem implements GenericWorkItem {
        private final GenericWorkItem item;

        SafeWorkItem(GenericWorkItem item) {
            this.item = item;
        }

        @Override
        public Intent getIntent() {
            return item.getIntent();
        }

        @Override
        public void complete() {
            try {
                item.complete();
            } catch (IllegalArgumentException | SecurityException ignored) {
                // The job is already gone; nothing is left to complete.
            }
        }
    }
}
