/*
 * Holds the int identifier of one array resource as a compile-time constant.
 */
package com.valdevia.bundle.api;

public final class R$array
{

	private R$array()
	{
	}

	public static final int type_list = 0x7f030005;
}
