/*
 * Enumerates USB serial chip types, with CDC and a NONE value.
 */
package com.alvivo.lib.util.keypad;

enum  FTDICHIPTYPE
{
	FT232RL,
	FT2232C,
	FT232H,
	FT2232D,
	FT2232HL,
	FT4232HL,
	FT230X,
	CDC,
	NONE
}
