/*
 * Runs GameClient against a GameServer started in the test. The client creates a public and a
 * private instance, switches instances, leaves, lists instances and sends a server command. The
 * test then compares the full ordered event log. Each request is settled before the next one, so
 * events follow call order.
 */
package com.google.appinventor.components.runtime;

import static org.junit.Assert.assertEquals;

import com.google.appinventor.components.runtime.util.YailList;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.GameServer;

@RunWith(RobolectricTestRunner.class)
public class GameClientTest {
  @Test
  public void instancesAndCommands() throws Exception {
    GameServer server = new GameServer();
    TestScreen screen = TestScreen.start();
    GameClient client = new GameClient(screen);
    client.ServiceUrl(server.url());
    client.GameId("chess");
    client.PlayerId("ann");
    // The flag passed here decides visibility: PublicInstances lists only "open", not "closed".
    client.MakeNewInstance("open", true);
    screen.settle();
    client.MakeNewInstance("closed", false);
    screen.settle();
    assertEquals("[open, closed]", client.JoinedInstances().toString());
    assertEquals("[open]", client.PublicInstances().toString());
    client.SetInstance("open");
    screen.settle();
    // An unknown instance gives a WebServiceError and no InstanceIdChanged.
    client.SetInstance("nowhere");
    screen.settle();
    client.LeaveInstance();
    screen.settle();
    client.GetInstanceLists();
    screen.settle();
    // The server's reply, "add(1, 2)", is reported in ServerCommandSuccess.
    client.ServerCommand("add", YailList.makeList(List.of(1, 2)));
    screen.settle();
    client.SetInstance("closed");
    screen.settle();
    // The two empty SetInstance calls together yield one InstanceIdChanged [] and one
    // FunctionCompleted, as the end of the expected log shows.
    client.SetInstance("");
    client.SetInstance("");
    screen.settle();
    assertEquals("[InstanceIdChanged [open], NewInstanceMade [open], FunctionCompleted [MakeNewInstance], "
        + "InstanceIdChanged [closed], NewInstanceMade [closed], FunctionCompleted [MakeNewInstance], "
        + "InstanceIdChanged [open], FunctionCompleted [SetInstance], "
        + "WebServiceError [SetInstance, No instance nowhere in game chess], "
        + "InstanceIdChanged [], FunctionCompleted [LeaveInstance], FunctionCompleted [GetInstanceLists], "
        + "ServerCommandSuccess [add, add(1, 2)], "
        + "InstanceIdChanged [closed], FunctionCompleted [SetInstance], "
        + "InstanceIdChanged [], FunctionCompleted [SetInstance]]", screen.events.toString());
    server.stop();
  }
}
