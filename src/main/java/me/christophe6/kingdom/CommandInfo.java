package me.christophe6.kingdom;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Describes a subcommand in cmds; CommandManager runs it when the first argument is one of its
 * aliases.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface CommandInfo {
	
	String description();
	
	String usage();
	
	String[] aliases();

}
