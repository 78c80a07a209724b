/*
 * Flags calls to android.util.Log, PrintStream print methods and Kotlin console printing, and for
 * Java sources offers a quick fix that rewrites the call into an ALog call. Lint hands visitMethod
 * every call whose name is in the applicable list. visitMethod confirms the owning class, builds a
 * fix through quickFixIssueLog and reports ISSUE_LOG. quickFixIssueLog delegates to fixPrint or
 * fixLog for the replacement text. When no replacement text can be built, the report carries no
 * fix.
 */
package com.netease.yunxin.android.lib.alog.lint;

import com.android.tools.lint.client.api.JavaEvaluator;
import com.android.tools.lint.detector.api.Category;
import com.android.tools.lint.detector.api.Detector;
import com.android.tools.lint.detector.api.Implementation;
import com.android.tools.lint.detector.api.Issue;
import com.android.tools.lint.detector.api.JavaContext;
import com.android.tools.lint.detector.api.LintFix;
import com.android.tools.lint.detector.api.Scope;
import com.android.tools.lint.detector.api.Severity;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiMethod;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.jetbrains.kotlin.psi.KtFile;
import org.jetbrains.uast.UCallExpression;
import org.jetbrains.uast.UExpression;

/**
 * Print、原生Log使用lint检测
 */
public final class ALogUsageDetector extends Detector
        implements Detector.UastScanner {

    /**
     * Priority numbers as passed to Log.println; getMethodName maps each to an ALog method name.
     */
    private static final int VERBOSE = 2;
    private static final int DEBUG = 3;
    private static final int INFO = 4;
    private static final int WARN = 5;
    private static final int ERROR = 6;
    private static final int ASSERT = 7;

    /**
     * Also matched in fixLog, where a three-argument call from this list on Log is treated as
     * Log.println(priority, tag, msg).
     */
    private static final List<String> METHOD_LIST_PRINT =
            Arrays.asList("print", "println", "printf");
    private static final List<String> METHOD_LIST_LOG =
            Arrays.asList("v", "d", "i", "w", "e", "wtf");

    /**
     * Lint filters calls by name alone, so same-named methods of other classes reach visitMethod
     * too and are dropped there by the class check.
     */
    @Override
    public List<String> getApplicableMethodNames() {
        List<String> list = new ArrayList<>(METHOD_LIST_LOG);
        list.addAll(METHOD_LIST_PRINT);
        return list;
    }

    @Override
    public void visitMethod(JavaContext context, UCallExpression call,
                            PsiMethod method) {
        JavaEvaluator evaluate = context.getEvaluator();
        PsiElement element = context.getPsiFile();
        boolean isKotlin = element instanceof KtFile;
        boolean enableLogPrint = evaluate.isMemberInClass(method, "android.util.Log");
        boolean enablePrint = evaluate.isMemberInClass(method, "java.io.PrintStream");
        boolean enableKtPrint = evaluate.isMemberInClass(method, "kotlin.io.ConsoleKt");

        if (enableLogPrint || enablePrint || enableKtPrint) {
            // Kotlin files get the report but never a quick fix.
            LintFix lintFix = isKotlin ? null : quickFixIssueLog(call, enableLogPrint, enablePrint, enableKtPrint);
            context.report(ISSUE_LOG, call, context.getLocation(call),
                    "使用 'ALog' 替换 'Log/print'。", lintFix);
        }
    }

    /**
     * Print-stream calls take precedence over Log calls, and a call matched only through ConsoleKt
     * leaves modifyStr null, so it gets no fix. The fix replaces the call's exact source text,
     * shortens qualified names and reformats, wrapped in a one-entry group.
     */
    private LintFix quickFixIssueLog(UCallExpression logCall, boolean logPrint, boolean print, boolean ktPrint) {
        String modifyStr = null;
        if (print) {
            modifyStr = fixPrint(logCall);
        } else if (logPrint) {
            modifyStr = fixLog(logCall);
        }

        if (modifyStr == null) return null;

        String oldField = logCall.asSourceString();
        LintFix.GroupBuilder group = fix().group();
        LintFix.ReplaceStringBuilder build = fix().replace()
                .text(oldField)
                .shortenNames()
                .reformat(true)
                .with(modifyStr);
        group.add(build.build());

        return group.build();
    }

    // 过滤print
    private String fixPrint(UCallExpression logCall) {
        List<UExpression> valueArguments = logCall.getValueArguments();
        String methodName = logCall.getMethodName();

        // The quoted method name becomes the tag, e.g. System.out.printf("%d", n) gives
        // ALog.i("printf", String.format("%d", n)).
        String logMethodName = "\"" + methodName + "\"";
        String modifyStr = "ALog.";
        int count = valueArguments.size();
        // Every PrintStream call becomes ALog.i. With two arguments both are combined through
        // String.format, and so are all three with three. Zero or more than three arguments give no fix.
        if (count == 1) {
            // One argument is passed as the message alone, e.g. println(42) gives
            // ALog.i(String.valueOf(42)).
            UExpression msg = valueArguments.get(0);
            modifyStr += "i(" + getObjectStr(msg) + ")";
        } else if (count == 2) {
            UExpression msg = valueArguments.get(0);
            UExpression e = valueArguments.get(1);
            modifyStr += "i(" + logMethodName + ", String.format(" + msg.asSourceString() + ", " + e.asSourceString() + "))";
        } else if (count == 3) {
            UExpression msg = valueArguments.get(1);
            UExpression e = valueArguments.get(2);
            modifyStr += "i(" + logMethodName + ", String.format(" + valueArguments.get(0).asSourceString() + ", " + msg.asSourceString() + ", " + e.asSourceString() + "))";
        } else {
            return null;
        }

        return modifyStr;
    }

    // 将非string类型转化为string
    private String getObjectStr(UExpression uExpression) {
        // A constant String keeps its source; anything else, such as a number or an expression the
        // evaluator cannot fold to a String, is wrapped in String.valueOf.
        Object value = uExpression.evaluate();
        if (value instanceof String) {
            return uExpression.asSourceString();
        } else {
            return "String.valueOf(" + uExpression.asSourceString() + ")";
        }
    }

    // 过滤原生log，修改为alog
    private String fixLog(UCallExpression logCall) {
        List<UExpression> valueArguments = logCall.getValueArguments();
        String methodName = logCall.getMethodName();
        String modifyStr = null;
        int count = valueArguments.size();
        // Log.v/d/i/w/e/wtf keep their method name. Two arguments map to tag and message or
        // throwable, and three add the throwable, e.g. Log.e(TAG, msg, ex) gives ALog.e(TAG, msg,
        // ex). Other counts leave modifyStr null and so give no fix.
        if (METHOD_LIST_LOG.contains(methodName)) {
            UExpression logTag = valueArguments.get(0);
            if (count == 2) {
                UExpression msgOrThrowable = valueArguments.get(1);
                modifyStr = "ALog." + methodName + "(" + logTag.asSourceString() + ", " + msgOrThrowable.asSourceString() + ")";
            } else if (count == 3) {
                UExpression msg = valueArguments.get(1);
                UExpression throwable = valueArguments.get(2);
                modifyStr = "ALog." + methodName + "(" + logTag.asSourceString() + ", " + msg.asSourceString() + ", " + throwable.asSourceString() + ")";
            }
        } else if (METHOD_LIST_PRINT.contains(methodName) && count == 3) {
            UExpression priority = valueArguments.get(0);
            // The priority must fold to an Integer constant, e.g. Log.println(Log.WARN, TAG, msg)
            // evaluates to 5 and gives ALog.w(TAG, msg); a priority known only at runtime gives no
            // fix.
            Object tempPriority = priority.evaluate();
            if (!(tempPriority instanceof Integer)) return null;
            UExpression logTag = valueArguments.get(1);
            UExpression msg = valueArguments.get(2);
            modifyStr = "ALog." + getMethodName((int) tempPriority) + "(" + logTag.asSourceString() + ", " + msg.asSourceString() + ")";
        } else {
            return null;
        }

        return modifyStr;
    }

    /**
     * ASSERT (7) and any value outside 2 to 7 fall back to i.
     */
    private String getMethodName(int priority) {
        switch (priority) {
            case VERBOSE:
                return "v";
            case DEBUG:
                return "d";
            case INFO:
                return "i";
            case WARN:
                return "w";
            case ERROR:
                return "e";
            case ASSERT:
                return "i";
            default:
                return "i";
        }
    }

    /**
     * Returned to ALogIssueRegistry.getIssues, so adding an issue here registers it with lint.
     */
    static Issue[] getIssues() {
        return new Issue[]{
                ISSUE_LOG,
        };
    }

    /**
     * Reported as an error with priority 5 in the messages category, scanned over Java file scope.
     */
    public static final Issue ISSUE_LOG = Issue.create("UsingALog",
            "使用 ALog 替换原生 Log以及Print 使用。",
            "便于后续 Log 统一处理，避免自定义log工具、Print 以及原生Log使用，尽量使用 ALog 替换",
            Category.MESSAGES,
            5,
            Severity.ERROR,
            new Implementation(ALogUsageDetector.class, Scope.JAVA_FILE_SCOPE));

}
