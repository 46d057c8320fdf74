/*
 * Reads a server-sent event stream on a background thread. connect opens the HTTP connection and
 * parses its lines into events for the handler. close can be called from another thread and stops
 * the loop by setting the flag and dropping the connection.
 */
package com.eldarix.ai.net.sse;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * SSE（text/event-stream）长连接：在自己的线程里读取，按空行分隔事件回调 EventHandler
 */
public class EventSource {
    private final String url;
    private final EventHandler handler;
    /**
     * Volatile because the reader thread writes the connection while close reads it, and close
     * sets the flag from another thread.
     */
    private volatile HttpURLConnection connection;
    private volatile boolean closed;

    public EventSource(String url, EventHandler handler) {
        this.url = url;
        this.handler = handler;
    }

    public void connect() {
        new Thread(() -> {
            try {
                connection = (HttpURLConnection) new URL(url).openConnection();
                connection.setRequestProperty("Accept", "text/event-stream");
                // Zero means no read timeout, so the thread waits on an idle stream until data
                // arrives or the connection is dropped.
                connection.setReadTimeout(0);
                BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8));
                handler.onOpen();
                String event = null;
                StringBuilder data = new StringBuilder();
                String line;
                while (!closed && (line = reader.readLine()) != null) {
                    // A blank line ends an event. For example, "event: delta", "data: a", "data:
                    // b" and then "" delivers event delta with "a" and "b" joined by a newline. An
                    // event with no data lines is dropped, and lines other than event and data are
                    // ignored.
                    if (line.isEmpty()) {
                        if (data.length() > 0) {
                            handler.onMessage(new MessageEvent(event, data.toString()));
                        }
                        event = null;
                        data.setLength(0);
                    } else if (line.startsWith("event:")) {
                        event = line.substring(6).trim();
                    } else if (line.startsWith("data:")) {
                        if (data.length() > 0) {
                            data.append('\n');
                        }
                        data.append(line.substring(5).trim());
                    }
                }
                reader.close();
            } catch (Exception e) {
                // close sets the flag before disconnecting, so the exception that disconnecting
                // causes in the blocked read is kept from reaching onError.
                if (!closed) {
                    handler.onError(e);
                }
            } finally {
                if (connection != null) {
                    connection.disconnect();
                }
            }
        }, "EventSource").start();
    }

    public void close() {
        closed = true;
        if (connection != null) {
            connection.disconnect();
        }
    }
}
