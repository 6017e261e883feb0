package com.jalretia.iris.utils

import com.jalretia.iris.models.realm.Multipart

/** Orders parts as in the message: "1.2" < "1.10" < "2"; parts without a number come first. */
class MultipartPartComparator : Comparator<Multipart> {
    override fun compare(o1: Multipart, o2: Multipart): Int {
        val a = o1.part?.split(".")?.map { it.toIntOrNull() ?: 0 } ?: return if (o2.part == null) 0 else -1
        val b = o2.part?.split(".")?.map { it.toIntOrNull() ?: 0 } ?: return 1
        for (i in 0 until minOf(a.size, b.size)) {
            if (a[i] != b[i]) return a[i].compareTo(b[i])
        }
        return a.size.compareTo(b.size)
    }
}
