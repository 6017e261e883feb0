/*
 * Declares an empty importer class with no members or behavior.
 */
package com.jalretia.iris.utils

class ICSImporter
