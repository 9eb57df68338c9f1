/*
 * Annotation for types, carrying service interfaces, keys, a process name defaulting to "main", a
 * priority and flags. With CLASS retention it stays in class files but is invisible to runtime
 * reflection, so only tools that read class files can use it.
 */
package com.valdevia.router.interfaces.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.TYPE)
@Retention(RetentionPolicy.CLASS)
public @interface RouterService {
    /**
     * 服务接口
     */
    Class[] interfaces();

    /**
     * 服务标识
     */
    String[] key() default {};

    /**
     * 服务处理所属进程
     */
    String process() default "main";

    /**
     * 服务处理所属进程
     */
    Class processServieClass() default Void.class;

    /**
     * 多个服务可共存时优先级
     */
    int priority() default 0;

    /**
     * default service
     */
    boolean defaultImpl() default false;

    /**
     * singleton service
     */
    boolean singleton() default false;

    /**
     * isMultiProcess
     */
    boolean isMultiProcess() default false;

}
