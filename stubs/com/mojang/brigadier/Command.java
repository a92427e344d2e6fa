// Stand-in of Brigadier's Command: only its success value.
package com.mojang.brigadier;

public interface Command<S> {
    int SINGLE_SUCCESS = 1;
}
