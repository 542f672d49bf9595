/*
 * Turns Android runtime permission requests into RxJava Observables. requestEach defers to
 * requestImplementation. Permissions already granted are answered at once with Observable.just.
 * For each of the others, a PublishSubject is parked in a retained headless PermissionsFragment,
 * and every name not already pending is asked for in one requestPermissions call. The fragment's
 * onRequestPermissionsResult later removes each subject from its map, emits one Permission and
 * completes it. The merged Observable therefore completes once every answer is in, and request
 * folds those answers into one combined Permission.
 */
package net.obdenor.info.base.permissions;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;
import io.reactivex.subjects.PublishSubject;

/**
 * Asks for Android permissions and emits the answers through RxJava. Permissions already granted
 * are answered at once; the others are asked through the platform dialog, by a headless fragment
 * added to the activity, and answered when the user has chosen.
 */
public class RxPermissions {

    /**
     * Tag under which the headless fragment is added and later looked up, so later calls reuse the
     * same fragment instead of adding another.
     */
    private static final String TAG = "RxPermissions";
    /**
     * Request code passed to requestPermissions; the fragment ignores results that arrive with any
     * other code.
     */
    private static final int REQUEST_CODE = 42;

    private final Activity activity;

    public RxPermissions(Activity activity) {
        this.activity = activity;
    }

    /** Emits one Permission per permission asked, in the order the answers come. */
    public Observable<Permission> requestEach(final String... permissions) {
        // defer runs requestImplementation only on subscription, so the grant checks and the
        // platform dialog happen per subscriber, not when requestEach is called.
        return Observable.defer(new Callable<ObservableSource<Permission>>() {
            @Override
            public ObservableSource<Permission> call() {
                return requestImplementation(permissions);
            }
        });
    }

    /**
     * Emits a single Permission for all the permissions: granted only if every one is granted,
     * showing the rationale if any one may still be asked again.
     */
    public Observable<Permission> request(final String... permissions) {
        // buffer(permissions.length) gathers exactly one answer per argument into a single list.
        // Example: A granted and B denied with rationale gives name "A, B", granted false,
        // rationale true.
        return requestEach(permissions).buffer(permissions.length).map(new Function<List<Permission>, Permission>() {
            @Override
            public Permission apply(List<Permission> list) {
                StringBuilder names = new StringBuilder();
                boolean granted = true;
                boolean rationale = false;
                for (Permission permission : list) {
                    names.append(names.length() == 0 ? "" : ", ").append(permission.name);
                    granted &= permission.granted;
                    // Rationale counts only for denied permissions; a granted one never turns it
                    // on.
                    rationale |= !permission.granted && permission.shouldShowRationale;
                }
                return new Permission(names.toString(), granted, rationale);
            }
        });
    }

    /**
     * Below API 23 (M) permissions are granted at install, so every permission counts as granted
     * there; from M on the activity's current grant state decides.
     */
    private boolean isGranted(String permission) {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M
                || ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED;
    }

    private Observable<Permission> requestImplementation(String... permissions) {
        List<Observable<Permission>> answers = new ArrayList<>(permissions.length);
        List<String> toAsk = new ArrayList<>();
        // The fragment is fetched lazily, only once a permission needs asking, so a request whose
        // permissions are all granted never touches the fragment manager.
        PermissionsFragment fragment = null;
        for (String permission : permissions) {
            if (isGranted(permission)) {
                answers.add(Observable.just(new Permission(permission, true, false)));
                continue;
            }
            if (fragment == null) {
                fragment = getPermissionsFragment();
            }
            // An existing subject means this permission is still waiting on an earlier request;
            // this call joins that pending answer instead of asking again.
            PublishSubject<Permission> subject = fragment.subjects.get(permission);
            if (subject == null) {
                toAsk.add(permission);
                subject = PublishSubject.create();
                fragment.subjects.put(permission, subject);
            }
            answers.add(subject);
        }
        // Only permissions with newly created subjects are asked, so nothing is shown if all were
        // granted or already pending. fragment is non-null here because toAsk is filled only after
        // it was fetched.
        if (!toAsk.isEmpty()) {
            fragment.requestPermissions(toAsk.toArray(new String[toAsk.size()]), REQUEST_CODE);
        }
        // merge emits in arrival order: granted answers immediately on subscription, pending ones
        // when the fragment delivers them, not in argument order.
        return Observable.merge(answers);
    }

    private PermissionsFragment getPermissionsFragment() {
        FragmentManager manager = activity.getFragmentManager();
        // executePendingTransactions applies the add at once, so a second call before the next
        // frame finds this fragment by tag. commitAllowingStateLoss lets the add go through even
        // after the activity saved its state.
        PermissionsFragment fragment = (PermissionsFragment) manager.findFragmentByTag(TAG);
        if (fragment == null) {
            fragment = new PermissionsFragment();
            manager.beginTransaction().add(fragment, TAG).commitAllowingStateLoss();
            manager.executePendingTransactions();
        }
        return fragment;
    }

    /** Headless fragment that asks for the permissions and hands the answers to the waiting subjects. */
    public static class PermissionsFragment extends Fragment {

        /**
         * Pending answers keyed by permission name; an entry lives from the moment a permission is
         * asked until its result is delivered.
         */
        final Map<String, PublishSubject<Permission>> subjects = new HashMap<>();

        public PermissionsFragment() {
            // A retained instance keeps this same object, and so its map of waiting subjects,
            // across activity recreation such as rotation.
            setRetainInstance(true);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            if (requestCode != REQUEST_CODE) {
                return;
            }
            for (int i = 0; i < permissions.length; i++) {
                // remove both fetches and clears the entry, so a later request for the same
                // permission asks afresh; names with no waiting subject are skipped.
                PublishSubject<Permission> subject = subjects.remove(permissions[i]);
                if (subject == null) {
                    continue;
                }
                // shouldShowRequestPermissionRationale is queried only for denied permissions; a
                // granted answer never carries rationale.
                boolean granted = grantResults[i] == PackageManager.PERMISSION_GRANTED;
                subject.onNext(new Permission(permissions[i], granted,
                        !granted && shouldShowRequestPermissionRationale(permissions[i])));
                // Completing the subject lets merge, and in turn buffer in request, finish.
                subject.onComplete();
            }
        }
    }
}
