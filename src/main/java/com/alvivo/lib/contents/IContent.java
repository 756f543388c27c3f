/*
 * Declares no methods, so implementing it only gives a class this type.
 */
package com.alvivo.lib.contents;

public interface IContent {
}
