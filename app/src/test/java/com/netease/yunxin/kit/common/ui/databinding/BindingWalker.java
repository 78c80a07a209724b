/*
 * Test helper that finds every class ending in "Binding" in one package's class directory,
 * inflates it and checks the result. A normal binding is inflated with no parent. A class without
 * the three-argument inflate is handled as a merge binding and inflated into the parent that
 * parentFor supplies. After inflation, every public instance field must be non-null, and every
 * View field must sit under the root. Calling bind on that same root must then return the very
 * same View objects.
 */
package com.netease.yunxin.kit.common.ui.databinding;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import androidx.viewbinding.ViewBinding;
import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.net.URL;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.TreeSet;
import java.util.function.Function;

/** Inflates and binds every binding class of one package, checking that each field is set. */
public final class BindingWalker {
  private BindingWalker() {}

  /**
   * Walks all *Binding classes of the package; merge bindings inflate into parentFor(bindingClass).
   * Returns how many classes were walked.
   */
  public static int walk(Context context, String pkg, Function<Class<?>, ViewGroup> parentFor)
      throws Exception {
    LayoutInflater inflater = LayoutInflater.from(context);
    List<String> names = classNames(pkg);
    for (String name : names) {
      Class<?> cls = Class.forName(name);
      // bind(View) is looked up before inflation, so a binding class without it fails at once.
      Method bind = cls.getMethod("bind", View.class);
      ViewBinding inflated;
      View bindRoot;
      try {
        // Only non-merge bindings have inflate(LayoutInflater, ViewGroup, boolean). When it is
        // missing, the class goes to the merge branch.
        Method inflate = cls.getMethod("inflate", LayoutInflater.class, ViewGroup.class, boolean.class);
        // With a null parent and no attaching, the root stands alone. Its fields are checked
        // against that root.
        inflated = (ViewBinding) inflate.invoke(null, inflater, null, false);
        bindRoot = inflated.getRoot();
        checkFields(inflated, bindRoot, name);
      } catch (NoSuchMethodException merge) {
        // parentFor must return a parent here. A lambda that returns null makes any merge binding
        // fail.
        ViewGroup parent = parentFor.apply(cls);
        assertNotNull("no parent for merge binding " + name, parent);
        Method inflate = cls.getMethod("inflate", LayoutInflater.class, ViewGroup.class);
        inflated = (ViewBinding) inflate.invoke(null, inflater, parent);
        // For a merge layout, the binding's root is the parent itself, and the parent must have
        // gained children.
        assertSame(name, parent, inflated.getRoot());
        assertTrue(name + " inflated nothing", parent.getChildCount() > 0);
        // The parent becomes the root passed to bind, because merge children have no root of their
        // own.
        bindRoot = parent;
        checkFields(inflated, parent, name);
      }
      // bind is given the same root as the inflated binding. Each View field of both must be the
      // identical object; fields of other types are not compared here.
      ViewBinding bound = (ViewBinding) bind.invoke(null, bindRoot);
      for (Field field : publicFields(cls)) {
        if (View.class.isAssignableFrom(field.getType())) {
          assertSame(name + "." + field.getName(), field.get(inflated), field.get(bound));
        }
      }
    }
    return names.size();
  }

  /**
   * getRoot must be non-null, and every public instance field must be non-null, whatever its type.
   * A View field must also be reachable from the root by walking up its parents.
   */
  private static void checkFields(ViewBinding binding, View root, String name) throws Exception {
    assertNotNull(name + ".getRoot()", binding.getRoot());
    for (Field field : publicFields(binding.getClass())) {
      Object value = field.get(binding);
      assertNotNull(name + "." + field.getName(), value);
      if (value instanceof View) {
        assertTrue(name + "." + field.getName() + " not under the root", isUnder((View) value, root));
      }
    }
  }

  /**
   * Climbs getParent until it meets root; a view equal to root counts as under it. It returns
   * false once the parent is not a View, for example null at the top of a detached tree.
   */
  private static boolean isUnder(View view, View root) {
    while (view != root) {
      ViewParent parent = view.getParent();
      if (!(parent instanceof View)) {
        return false;
      }
      view = (View) parent;
    }
    return true;
  }

  private static List<Field> publicFields(Class<?> cls) {
    List<Field> fields = new ArrayList<>();
    // getFields returns public fields, inherited ones included. Static fields are skipped.
    for (Field field : cls.getFields()) {
      if (!Modifier.isStatic(field.getModifiers())) {
        fields.add(field);
      }
    }
    return fields;
  }

  private static List<String> classNames(String pkg) throws Exception {
    // The class loader may list one directory more than once.
    TreeSet<String> names = new TreeSet<>();
    Enumeration<URL> dirs =
        BindingWalker.class.getClassLoader().getResources(pkg.replace('.', '/'));
    // The TreeSet drops duplicate names and keeps them in sorted order.
    while (dirs.hasMoreElements()) {
      URL url = dirs.nextElement();
      // Only file: URLs are listed. Other URLs, such as jar entries, add no names.
      String[] files = "file".equals(url.getProtocol()) ? new File(url.toURI()).list() : null;
      for (String file : files == null ? new String[0] : files) {
        // "$" excludes nested and anonymous classes. The suffix check also strips ".class" to form
        // the class name.
        if (file.endsWith("Binding.class") && !file.contains("$")) {
          names.add(pkg + "." + file.substring(0, file.length() - ".class".length()));
        }
      }
    }
    return new ArrayList<>(names);
  }
}
