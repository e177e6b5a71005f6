package com.SyriTo;

/**
 * The switches that the activity and SDK_Jd read. They stay at Java's default here.
 */
public class ServiceControler
{
	public static int heiBai;
	public static int isGouMai;
	public static int c1;
	public static int isDrop;
	public static int isDropB;
}
