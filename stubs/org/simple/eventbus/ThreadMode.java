// Stand-in for AndroidEventBus (org.simple:androideventbus), which no registry serves.
package org.simple.eventbus;

public enum ThreadMode {
    MAIN
}
