/*
 * Declares no fields or methods; only the type itself is present.
 */
package com.jalretia.iris.application;

public final class IrisApplication_ComponentTreeDeps {
}
