// Stand-in for AgentWeb (com.just.agentweb:agentweb), which no registry serves.
package com.just.agentweb;

public interface WebLifeCycle {
    void onResume();

    void onPause();

    void onDestroy();
}
