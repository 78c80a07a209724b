// Stand-in for the old Android Support Library's RequiresPermission annotation (not served here).
package android.support.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.CLASS)
public @interface RequiresPermission {
  String value() default "";

  String[] allOf() default {};
}
