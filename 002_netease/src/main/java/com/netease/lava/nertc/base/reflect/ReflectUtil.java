package com.netease.lava.nertc.base.reflect;

import java.lang.annotation.Annotation;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

/**
 * Reflection helpers.
 */
public class ReflectUtil {

    /** The static fields declared by clazz. */
    public static List<Field> getClassStaticField(Class<?> clazz) {
        List<Field> fields = new ArrayList<>();
        for (Field f : clazz.getDeclaredFields()) {
            if (Modifier.isStatic(f.getModifiers())) {
                f.setAccessible(true);
                fields.add(f);
            }
        }
        return fields;
    }

    /** The annotation of type annotationClass on field, or null. */
    public static <T extends Annotation> T getFieldAnnotationsByType(Field field, Class<T> annotationClass) {
        return field.getAnnotation(annotationClass);
    }
}
