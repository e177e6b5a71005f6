package com.SyriTo;

/**
 * The switches that the activity and SDK_Jd read. They stay at Java's default here.
 */
public class ServiceControler
{
	public static int h1;
	public static int g1;
	public static int c1;
	public static int d1;
	public static int d2;
}
