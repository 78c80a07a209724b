// Stand-in for the old Android Support Library's RequiresApi annotation (not served here).
package android.support.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.CLASS)
public @interface RequiresApi {
  int api() default 1;
}
