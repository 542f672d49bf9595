// Stand-in for the icepick library (not served by Maven Central at the version the app uses):
// marks a field of an Activity, Fragment or dialog whose value Icepick keeps in the saved-state Bundle.
package icepick;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface State {
}
